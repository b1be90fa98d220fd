/*
 * Converts points, lengths and rectangles between a logical page space and a device space. Each
 * axis is mapped on its own as origin plus offset times the ratio of page sizes. setBasicInfo sets
 * both sizes and resets both origins to zero, so origin setters must be called after it.
 * Conversions read the current fields on every call, and a zero page size gives infinite or NaN
 * results.
 */
package com.drarevik.yozocloud.ui.chat.util;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CoordinateTransformer {
	private float mLogicLeft;
	private float mLogicTop;
	private float mLogicPageWidth;
	private float mLogicPageHeight;
	private float mDevLeft;
	private float mDevTop;
	private float mDevPageWidth;
	private float mDevPageHeight;

	/**
	 * Resets both origins to zero, so call it before setLogicOrigin or setDevOrigin or their
	 * values are lost.
	 */
	public void setBasicInfo(float logicPageWidth,
	                          float logicPageHeight,
	                          
							  float devWidth,
							  float devHeight) {
		mLogicLeft = 0.0f;
		mLogicTop = 0.0f;
		mLogicPageWidth = logicPageWidth;
		mLogicPageHeight = logicPageHeight;
		mDevLeft = 0.0f;
		mDevTop = 0.0f;
		mDevPageWidth = devWidth;
		mDevPageHeight = devHeight;
	}

	public void setLogicOrigin(float x, float y) {
		mLogicLeft = x;
		mLogicTop = y;
	}

	public void setLogicSize(float w, float h) {
		mLogicPageWidth = w;
		mLogicPageHeight = h;
	}

	public void setDevOrigin(float x, float y) {
		mDevLeft = x;
		mDevTop = y;
	}

	public void setDevSize(float w, float h) {
		mDevPageWidth = w;
		mDevPageHeight = h;
	}

	/**
	 * Example with both origins zero, logic width 1000 and device width 500: device x 100 gives
	 * 100 * 1000 / 500 = 200.
	 */
	public PointF dev2Logic(PointF point) {
		PointF res = new PointF();
		res.x = mLogicLeft + (point.x - mDevLeft) * mLogicPageWidth / mDevPageWidth;
		res.y = mLogicTop + (point.y - mDevTop) * mLogicPageHeight / mDevPageHeight;
		return res;
	}

	/**
	 * Inverse of dev2Logic: with logic width 1000 and device width 500, logical x 200 gives device
	 * x 100.
	 */
	public PointF logic2Dev(PointF point) {
		PointF res = new PointF();
		res.x = mDevLeft + (point.x - mLogicLeft) * mDevPageWidth / mLogicPageWidth;
		res.y = mDevTop + (point.y - mLogicTop) * mDevPageHeight / mLogicPageHeight;
		return res;
	}

	/**
	 * The length is laid along the y axis, so only the vertical scale applies. With logic height
	 * 1000 and device height 500, a length of 200 gives 100. The distance formula returns a
	 * non-negative value even for a negative input.
	 */
	public float logic2Dev(float logicLen) {
		PointF logicPointA = new PointF(0, 0);
		PointF logicPointB = new PointF(0, logicLen);
		PointF devPointA = logic2Dev(logicPointA);
		PointF devPointB = logic2Dev(logicPointB);
		return (float) Math.sqrt((devPointA.x - devPointB.x) * (devPointA.x - devPointB.x)
				+ (devPointA.y - devPointB.y) * (devPointA.y - devPointB.y));
	}

	/**
	 * The two corners are mapped separately and used as given, without reordering.
	 */
	public RectF logic2Dev(RectF logicRect) {
		PointF devLT = logic2Dev(new PointF(logicRect.left, logicRect.top));
		PointF devRB = logic2Dev(new PointF(logicRect.right, logicRect.bottom));
		return new RectF(devLT.x, devLT.y, devRB.x, devRB.y);
	}

	/**
	 * The list holds flat x, y pairs. A trailing odd value is dropped: with size 5 the loop runs
	 * for i = 0 and 2, giving two points. An empty list gives no iterations, since size minus one
	 * is -1.
	 */
	public List<PointF> logicPts2Dev(List<Float> logicCoords) {
		List<PointF> devPointList = new ArrayList<>();
		for (int i = 0; i < logicCoords.size() - 1; i += 2) {
			devPointList.add(logic2Dev(new PointF(logicCoords.get(i), logicCoords.get(i + 1))));
		}
		return devPointList;
	}

	/**
	 * Each point is converted with the same transform, and result order matches input order.
	 */
	public List<PointF> logicPoints2Dev(List<PointF> logicPointList) {
		List<PointF> devPointList = new ArrayList<>();
		for (int i = 0; i < logicPointList.size(); ++i) {
			devPointList.add(logic2Dev(logicPointList.get(i)));
		}
		return devPointList;
	}

	/**
	 * Each rectangle goes through logic2Dev(RectF), keeping input order.
	 */
	public List<RectF> logicRects2Dev(List<RectF> logicRectList) {
		List<RectF> devRectList = new ArrayList<>();
		for (int i = 0; i < logicRectList.size(); ++i) {
			devRectList.add(logic2Dev(logicRectList.get(i)));
		}
		return devRectList;
	}
}
