/*
 * Assigns each of ten third-party platforms a distinct integer from 0 to 9; a stored or sent code
 * keeps its meaning only while these values stay fixed.
 */
package com.drarevik.yozocloud.contants;

public final class ThridPartPlatformType {
	public final static int QQ = 0;
	public final static int Weibo = 1;
	public final static int Google = 2;
	public final static int Facebook = 3;
	public final static int Twitter = 4;
	public final static int Yahoo = 5;
	public final static int Hotmail = 6;
	public final static int Wechat = 7;
	public final static int WechatMP = 8;
	public final static int Douban = 9;
}
