/*
 * Lists codes for salon session messages in bands: lifecycle 0–6, chat 11, window, click and
 * version sync 15–17, session offer and answer 21–22, ICE candidates 23–24, and pen and eraser
 * 30–31.
 */
package com.drarevik.yozocloud.contants;

public class MolaSalonMessageType {

	public final static int salon_created = 0;
	public final static int salon_closed = 1;
	public final static int salon_transfered = 2;
	public final static int salon_add_memeber = 5;
	public final static int salon_leaved = 6;

	public final static int salon_window_pos = 15;
	public final static int salon_click_pos = 16;
	public final static int salon_change_version = 17;


	public final static int salon_chat_message = 11;

	public final static int salon_session_offer = 21;
	public final static int salon_session_answer = 22;

	public final static int salon_ice_candidate_offer = 23;
	public final static int salon_ice_candidtae_answer = 24;

	public final static int salon_pen_add = 30;
	public final static int salon_earaser = 31;
}
