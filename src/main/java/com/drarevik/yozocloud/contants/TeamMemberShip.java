package com.drarevik.yozocloud.contants;

/**
 * TeamMember uses 0xFF (255), outside the 1–3 range used by the others.
 */
public final class TeamMemberShip {

	//未定义, 应该在工作组加入的情况下, 导致未定义
	public static final int TeamMember = 0xFF;

	//被邀请
	public static final int Invited = 0x01;

	//申请
	public static final int Applied = 0x02;

	//加入
	public static final int Participant = 0x03;


}
