/*
 * Numbers the kinds of objects the app handles. Zero is the default, 1–25 are drawn shapes, lines,
 * marks, emoji and text notes, and 26–34 are content and comment objects such as images, PDFs,
 * recordings, groups and comments. Each value from 0 to 34 is used exactly once, so a code maps
 * back to a single constant.
 */
package com.drarevik.yozocloud.contants;

public class MolaObjType {
	public final static int Obj_default = 0;

	public final static int GObj_indicateline = 1;
	public final static int GObj_brokenline = 2;
	public final static int GObj_rect = 3;
	public final static int GObj_roundrect = 4;
	public final static int GObj_triangle = 5;
	public final static int GObj_circle = 6;
	public final static int GObj_line = 7;
	public final static int GObj_dottedline = 8;
	public final static int GObj_arrow = 9;
	public final static int GObj_doubleArrow = 10;
	public final static int GObj_hexagon = 11;
	public final static int GObj_diamond = 12;
	public final static int GObj_doc = 13;
	public final static int GObj_halfroundrect = 14;
	public final static int GObj_pentagon = 15;
	public final static int GObj_fivestar = 16;
	public final static int GObj_directionarrow = 17;
	public final static int GObj_circlemark = 18;
	public final static int GObj_cloud = 19;
	public final static int GObj_scribble = 20;
	public final static int GObj_nitePen = 21;

	public final static int GObj_emoji = 22;

	public final static int GObj_text = 23;
	public final static int GObj_note = 24;
	public final static int GObj_rectMark = 25;

	/**
	 * Obj_ codes continue directly after GObj_rectMark 25, with no gap.
	 */
	public final static int Obj_Image = 26;
	public final static int Obj_PDF = 27;

	public final static int Obj_Recorder = 28;
	public final static int Obj_Document = 29;

	public final static int Obj_Group = 30;
	public final static int Obj_comment = 31;

	public final static int Obj_niceTag = 32;
	public final static int Obj_textComment = 33;
	public final static int Obj_graphComment = 34;
}
