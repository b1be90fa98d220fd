/*
 * Holds one constant: the dotted server handler route for the files-by-tag query.
 */
package com.drarevik.yozocloud.contants;

public final class TagRouter {

	/**
	 * 根据标签获取文件
	 */
	public static final String getAllFilesWithTags = "netDrive.tagHandler.getAllFilesWithTags";


}
