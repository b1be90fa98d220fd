/*
 * Holds the data for one object placed on a page: its type as an int code, its style strings and
 * sizes, and its geometry as a flat float array of coordinates plus an array of rectangles. The
 * is* methods classify the object by comparing objType with MolaObjType constants, and isBezierObj
 * returns true for any type outside its exclusion list. The geometry getters expose the arrays as
 * lists or points. getGraphCommentPosition derives an anchor point from the first two coordinate
 * pairs, depending on graphCommentType.
 */
package com.drarevik.molaandroid.model;

import android.graphics.PointF;
import android.graphics.RectF;

import com.drarevik.yozocloud.contants.MolaObjType;
import com.google.common.primitives.Floats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MolaObjectData {
	private String objId;
	private int objType;
	
	private boolean completed;
	private int commentStatus;
	private long creatorId;
	private float fontSize;

	private String text;
	private String tagContent;

	private String textColor;
	private String graphCommentType;
	private String graphCommentColor;
	private float graphCommentLienDevWidth;

	private int pageIndex;

	private String strokeType;
	private int arrowType;

	/**
	 * Flat coordinate array read as x,y pairs; getGraphCommentPosition uses indices 0 to 3 as two
	 * corner or end points.
	 */
	private float[] points;
	private RectF[] rects;
	/**
	 * Treated as a width and height pair only when it has exactly two values.
	 */
	private float[] originSize;

	private float strokeWidth;

	private String fillType;


	private boolean mark;

	private int visibleScope;

	private int fileVersion;

    public int getVisibleScope() {
        return visibleScope;
    }

    public void setVisibleScope(int visibleScope) {
        this.visibleScope = visibleScope;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getFillType() {
        return fillType;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    /**
     * Null or empty arrays give a new empty mutable list. Otherwise Floats.asList returns a
     * fixed-size view backed by points, so set() on the result writes into this object.
     */
    public List<Float> getPoints(){
		if (points == null || points.length == 0){
			return new ArrayList<>();
		}
		return Floats.asList(points);
	}

	public List<RectF> getRects(){
		// Arrays.asList returns a fixed-size list backed by rects, so replacing an element changes
		// this object's rectangles.
		return Arrays.asList(rects);
	}


	public PointF getOriginSize() {

		// Any length other than 2 returns null, so callers must check before use.
		if (originSize.length == 2){
			return new PointF(originSize[0], originSize[1]);
		}
		return null;
	}
	public int getObjType(){
		return objType;
	}

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getStrokeType() {
        return strokeType;
    }

    public void setStrokeType(String strokeType) {
        this.strokeType = strokeType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getArrowType() {
        return arrowType;
    }

    public void setArrowType(int arrowType) {
        this.arrowType = arrowType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getGraphCommentType() {
        return graphCommentType;
    }

    public void setGraphCommentType(String graphCommentType) {
        this.graphCommentType = graphCommentType;
    }

    public String getGraphCommentColor() {
        return graphCommentColor;
    }

    public void setGraphCommentColor(String graphCommentColor) {
        this.graphCommentColor = graphCommentColor;
    }

    public float getGraphCommentLienDevWidth() {
        return graphCommentLienDevWidth;
    }

    public void setGraphCommentLienDevWidth(float graphCommentLienDevWidth) {
        this.graphCommentLienDevWidth = graphCommentLienDevWidth;
    }

    /**
     * Returns true at the first rectangle holding the point. RectF.contains counts left and top
     * edges but not right and bottom, so rect (0,0,10,10) holds (0,0) but not (10,5), and an empty
     * rect holds nothing.
     */
    public boolean containsLgPt(PointF lgPt){
		for (int i = 0; i < rects.length; i++){
			if (rects[i].contains(lgPt.x, lgPt.y)){
				return true;
			}
		}
		return false;
	}

	 public boolean isImageObj(){
		 return  (objType==MolaObjType.Obj_Image);
	 }

    public boolean isPDFObj(){
        return (objType == MolaObjType.Obj_PDF);
    }
    public boolean isComment() {
		 return  (objType == MolaObjType.Obj_comment);
	 }

    public boolean isTextComment() {
        return  (objType == MolaObjType.Obj_textComment);
    }
    public boolean isGraphComment() {
        return  (objType == MolaObjType.Obj_graphComment);
    }

    /**
     * For points (0,0,10,20): arrowComment gives the midpoint (5,10), rectComment gives the
     * top-left corner (0,0), and ellipseComment gives the top-centre (5,0). Non-graph objects,
     * fewer than four coordinates or any other type string give null.
     */
    public PointF getGraphCommentPosition() {
        if (isGraphComment() && points.length >= 4){
            if (graphCommentType.equals("arrowComment")) {
                return new PointF((points[0]+points[2])/2.0f, (points[1]+points[3])/2.0f);
            }else if (graphCommentType.equals("rectComment")) {
                return new PointF(Math.min(points[0],points[2]), Math.min(points[1],points[3]));
            }else if (graphCommentType.equals("ellipseComment")) {
                return new PointF((points[0]+points[2])/2.0f, Math.min(points[1],points[3]));
            }
        }

        return  null;
    }

    public boolean isNiceTag() {
        return  (objType == MolaObjType.Obj_niceTag);
    }

    public boolean isTextObj(){
        return (objType==MolaObjType.GObj_text);
    }

    public boolean isSegmentObj(){
        return (objType==MolaObjType.GObj_line);
    }

	 public boolean isBezierObj(){

	        // False for document, recorder, default, group, comment, image, PDF, niceTag and
	        // textComment types. Codes such as GObj_text, GObj_line and Obj_graphComment are not
	        // listed, so they return true unless they equal a listed code.
	        return !((objType==MolaObjType.Obj_Document) ||
                    (objType==MolaObjType.Obj_Recorder)||
                (objType==MolaObjType.Obj_default)||
                    (objType==MolaObjType.Obj_Group))
                && !isComment() && !isImageObj() && !isPDFObj() && !isNiceTag() && !isTextComment();
	    };
}
