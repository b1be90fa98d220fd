/*
 * Lets the user draw freehand strokes with one finger and renders them, or instead renders object
 * data or scribbles supplied from outside. onTouchEvent sends down, move and up events to
 * onTouchStart, onTouchMove and onTouchEnd, which pass each sample through addPoint and
 * addCubicBezierPt; these keep a short sample history, grow mAnchorDevPts and extend the live
 * mCurPath with cubic segments. On lift, onTouchEnd turns the anchors into a chain of Bézier
 * points, converts them to logical coordinates and appends them to mAnchorPtsLists, which onDraw
 * redraws and createScribleObject submits to BoardControl. onDraw shows one source only: object
 * data if any, else salon scribbles, else the local strokes.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.primitives.Floats;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.SalonScribbleInfo;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;
import com.drarevik.yozocloud.ui.old.util.AndroidPlotterUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathView extends View {

    /**
     * mPrePrePoint, mPrePoint and mCurPoint hold the last three accepted samples, oldest first;
     * (0,0) marks a slot not yet filled, which addCubicBezierPt checks for.
     */
    private PointF mPrePoint = new PointF();
    private PointF mPrePrePoint = new PointF();
    private PointF mCurPoint = new PointF();
    /**
     * Live stroke in device pixels, extended while the finger moves and set to null when the
     * stroke ends, since the finished stroke is redrawn from mAnchorPtsLists instead.
     */
    private Path mCurPath;
    /**
     * Anchors of the stroke in progress, in device pixels; addCubicBezierPt appends each computed
     * anchor twice in a row.
     */
    private List<PointF> mAnchorDevPts = new ArrayList<>();
    /**
     * Finished strokes, each a flat x, y list in logical coordinates holding 3n points for a
     * stroke of n anchors, as built by onTouchEnd.
     */
    private List<List<Float>> mAnchorPtsLists = new ArrayList<>();
    private CoordinateTransformer transformer;
    private AndroidPlotterUtil mPlotter = new AndroidPlotterUtil();
    /**
     * When true, onTouchEvent declines every event by returning false so touches reach other
     * views; a second pointer or non-empty object data turns it on, and only setInterceptTouch
     * turns it off.
     */
    private boolean mInterceptTouch = false;

    private MolaObjectData mImgPdfData;
    private List<MolaObjectData> mOtherObjDatas;
    private List<SalonScribbleInfo> mSalonScribbleInfos;
    private long mFileInfoId;

    private boolean showPaths  = true;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setmFileInfoId(long mFileInfoId) {
        this.mFileInfoId = mFileInfoId;
    }

    public void setmImgPdfData(MolaObjectData mImgPdfData) {
        this.mImgPdfData = mImgPdfData;
    }

    /**
     * The list is kept by reference, so clearAll and the add and remove methods change the
     * caller's list; a non-empty list turns interception on, while an empty or null one leaves the
     * flag as it was.
     */
    public void setmOtherObjDatas(List<MolaObjectData> mOtherObjDatas) {
        this.mOtherObjDatas = mOtherObjDatas;
        if(mOtherObjDatas != null && mOtherObjDatas.size() > 0) {
            mInterceptTouch = true;
        }
    }

    public void setInterceptTouch(boolean canInterceptTouch) {
        this.mInterceptTouch = canInterceptTouch;
    }

    public void setShowPaths(boolean showPaths){
        this.showPaths = showPaths;
    }

    /**
     * Empties the object list in place but leaves mInterceptTouch unchanged.
     */
    public void clearAll() {
        if (mOtherObjDatas != null && mOtherObjDatas.size() > 0) {
            mOtherObjDatas.clear();
        }
    }

    public void addMolaObjData(MolaObjectData one) {
        if (mOtherObjDatas == null) {
            mOtherObjDatas = new ArrayList<>();
            mOtherObjDatas.add(one);
        } else {
            mOtherObjDatas.add(one);
        }
    }

    /**
     * Removes every entry with a matching object id, not just the first; iterator.remove avoids
     * ConcurrentModificationException, and a list must already exist from setmOtherObjDatas or
     * addMolaObjData.
     */
    public void removeMolaObjData(MolaObjectData one) {
        Iterator<MolaObjectData> iterator = mOtherObjDatas.iterator();
        while (iterator.hasNext()) {
            MolaObjectData data = iterator.next();
            if (data.getObjId().equals(one.getObjId())) {
                iterator.remove();
            }
        }
    }

    public void removeMolaObjDataById(String objId) {
        Iterator<MolaObjectData> iterator = mOtherObjDatas.iterator();
        while (iterator.hasNext()) {
            MolaObjectData data = iterator.next();
            if (data.getObjId().equals(objId)) {
                iterator.remove();
            }
        }
    }

    public void setSalonScribbleInfos(List<SalonScribbleInfo> salonScribbleInfos) {
        mSalonScribbleInfos = salonScribbleInfos;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(!showPaths) {
            return;
        }

        // Nothing in this branch or the scribble branch is drawn until a transformer is set; each
        // object kind goes to its own plotter method.
        if(mOtherObjDatas != null && mOtherObjDatas.size() > 0) {
            for(int i = 0; i<mOtherObjDatas.size(); i++) {
                if(transformer != null){
                    if (mOtherObjDatas.get(i).isTextComment()) {
                        mPlotter.drawTextComment(canvas, mOtherObjDatas.get(i), transformer);
                    } else if (mOtherObjDatas.get(i).isGraphComment()) {
                        mPlotter.drawGraphComment(canvas, mOtherObjDatas.get(i), transformer);
                    } else if (mOtherObjDatas.get(i).isTextObj()) {
                        mPlotter.drawText(canvas, mOtherObjDatas.get(i), transformer);
                    } else if (mOtherObjDatas.get(i).isSegmentObj()) {
                        mPlotter.drawSegment(canvas, mOtherObjDatas.get(i), transformer);
                    } else {
                        mPlotter.drawObj(canvas, mOtherObjDatas.get(i), transformer);
                    }
                }
            }
        } else if(mSalonScribbleInfos != null && mSalonScribbleInfos.size() > 0) {
            if(transformer != null ) {
                for (SalonScribbleInfo info : mSalonScribbleInfos) {
                    List<PointF> logicPts = info.getLogicPts();
                    // Scribbles are kept in logical coordinates and mapped to device pixels on
                    // every draw, so they follow transformer changes.
                    List<PointF> devPts = transformer.logicPoints2Dev(logicPts);
                    mPlotter.drawScribblePathWithPts(canvas, devPts, info.getColor(), info.getLineWidth());
                }
            }
        } else {
            // A fixed logical width converted to device pixels, or 2 px without a transformer;
            // finished strokes and the live path share it.
            float w = 2;
            if(transformer !=null){
                w = transformer.logic2Dev(0.15625f);
            }

            for(int i=0; i<mAnchorPtsLists.size(); i++) {
                mPlotter.drawPathWithBezierPts(canvas,
                        mAnchorPtsLists.get(i),
                        transformer,
                        w);
            }

            if (mCurPath != null) {
                mPlotter.drawPath(canvas, mCurPath, w);
            }
        }
    }

    private PointF mOriginPathPt;
    private boolean drawCircle = false;

    /**
     * The first sample always becomes an anchor, and a new Path starts at the touch point only
     * when no live path is left.
     */
    private void onTouchStart(float x, float y) {
        mAnchorDevPts.clear();
        mOriginPathPt = new PointF(x, y);
        drawCircle = false;
        addPoint(x, y, false);

        if (mCurPath == null) {
            mCurPath = new Path();
            mCurPath.moveTo(mOriginPathPt.x, mOriginPathPt.y);
        }
    }

    private void onTouchMove(float x, float y) {
        addPoint(x, y, false);
    }

    /**
     * Flushes the last sample with bEnd set so the live path reaches the finger, then stores the
     * stroke and resets all per-stroke state.
     */
    private void onTouchEnd(float x, float y) {
        addPoint(x, y, true);

        List<PointF> pathPts = new ArrayList<>();
        int n = mAnchorDevPts.size();
        // Layout is the first anchor twice, then two controls and an end point per interior
        // anchor, then the last segment's two controls and the last anchor twice, so n anchors
        // give 3n points; a lone anchor is repeated three times, also 3n.
        if (n > 0) {
            if(n == 1) {
                pathPts.add(mAnchorDevPts.get(0));
                pathPts.add(mAnchorDevPts.get(0));
                pathPts.add(mAnchorDevPts.get(0));
            } else {
                pathPts.add(mAnchorDevPts.get(0));
                pathPts.add(mAnchorDevPts.get(0));
                // Same construction as addBezierSeg2Path: controls at thirds of P(i-1) to P(i),
                // end at the midpoint of the second control and the one-third point of P(i) to
                // P(i+1); with x values 0, 6, 12 the controls are 2 and 4 and the end is 6.
                for (int i = 1; i < n - 1; i++) {
                    PointF pPt = new PointF();//控制点
                    pPt.x = 0.6666666f * mAnchorDevPts.get(i - 1).x
                            + 0.33333334f * mAnchorDevPts.get(i).x;
                    pPt.y = 0.6666666f * mAnchorDevPts.get(i - 1).y
                            + 0.33333334f * mAnchorDevPts.get(i).y;
                    PointF pPt1 = new PointF();//控制点
                    pPt1.x = 0.33333334f * mAnchorDevPts.get(i - 1).x
                            + 0.6666666f * mAnchorDevPts.get(i).x;
                    pPt1.y = 0.33333334f * mAnchorDevPts.get(i - 1).y
                            + 0.6666666f * mAnchorDevPts.get(i).y;
                    PointF pPt2 = new PointF();
                    pPt2.x = 0.6666666f * mAnchorDevPts.get(i).x
                            + 0.33333334f * mAnchorDevPts.get(i + 1).x;
                    pPt2.y = 0.6666666f * mAnchorDevPts.get(i).y
                            + 0.33333334f * mAnchorDevPts.get(i + 1).y;
                    PointF pPt3 = new PointF();
                    pPt3.x = 0.5f * pPt1.x
                            + 0.5f * pPt2.x;
                    pPt3.y = 0.5f * pPt1.y
                            + 0.5f * pPt2.y;
                    pathPts.add(pPt);
                    pathPts.add(pPt1);
                    pathPts.add(pPt3);
                }

                // The last segment runs from the final junction to the last anchor, with its
                // controls at thirds of P(n-2) to P(n-1).
                PointF pPt = new PointF();//控制点
                pPt.x = 0.6666666f * mAnchorDevPts.get(n - 2).x
                        + 0.33333334f * mAnchorDevPts.get(n - 1).x;
                pPt.y = 0.6666666f * mAnchorDevPts.get(n - 2).y
                        + 0.33333334f * mAnchorDevPts.get(n - 1).y;
                PointF pPt1 = new PointF();//控制点
                pPt1.x = 0.33333334f * mAnchorDevPts.get(n - 2).x
                        + 0.6666666f * mAnchorDevPts.get(n - 1).x;
                pPt1.y = 0.33333334f * mAnchorDevPts.get(n - 2).y
                        + 0.6666666f * mAnchorDevPts.get(n - 1).y;

                pathPts.add(pPt);
                pathPts.add(pPt1);
                pathPts.add(mAnchorDevPts.get(n - 1));
                pathPts.add(mAnchorDevPts.get(n - 1));
            }
            // points2Floats calls the transformer directly, so setTransformer must have run before
            // a stroke ends.
            mAnchorPtsLists.add(points2Floats(pathPts));
        }

        // Resetting the history to (0,0) sends the next stroke's first samples through the
        // no-curve branch of addCubicBezierPt.
        mCurPath = null;
        mPrePrePoint = new PointF();
        mPrePoint = new PointF();
        mCurPoint= new PointF();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();


        // A second finger turns interception on and throws away the stroke in progress without
        // storing it; the check below then declines this same event.
        if(event.getPointerCount() > 1){
            mInterceptTouch = true;
            if(mCurPath != null){
                mCurPath.reset();
                mCurPath = null;
                mPrePrePoint = new PointF();
                mPrePoint = new PointF();
                mCurPoint= new PointF();
            }
            mAnchorDevPts.clear();
        }

        if (mInterceptTouch) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchEnd(x, y);
                invalidate();
                break;
            // A cancelled gesture drops only the stroke in progress; finished strokes in
            // mAnchorPtsLists stay.
            case MotionEvent.ACTION_CANCEL:
                if (mCurPath != null) {
                    mCurPath.reset();
                    mCurPath = null;
                }
                mPrePrePoint = new PointF();
                mPrePoint = new PointF();
                mCurPoint = new PointF();
                mAnchorDevPts.clear();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * The first sample of a stroke is always taken; later ones are taken only when they end the
     * stroke or lie more than 2 px away, which thins out dense move events.
     */
    private void addPoint(float x, float y, boolean bEnd) {
        PointF newPoint = new PointF(x, y);
        boolean inForewardDirection = false;
        if (newPoint.x < 1) {
            inForewardDirection = false;
        } else if (newPoint.y < 1) {
            inForewardDirection = false;
        } else if (newPoint.y == 1) {
            inForewardDirection = true;
        }

        // The distance is the new sample minus mPrePoint, the sample before the newest one, not
        // minus mCurPoint.
        PointF curVec = new PointF(0, 0);
        curVec.offset(-mPrePoint.x, -mPrePoint.y);
        curVec.offset(x, y);

        if (mAnchorDevPts.size() == 0) {
            mAnchorDevPts.add(newPoint);
            mPrePrePoint = mPrePoint;
            mPrePoint = mCurPoint;
            mCurPoint = newPoint;
        } else {
            if(curVec.length()>2 || bEnd){
                addCubicBezierPt(newPoint, bEnd);
            }
        }
    }

    /**
     * While mPrePoint is still (0,0) no curve is built, and a stroke ending then just records its
     * end sample. Otherwise the controls sit 0.382 and 0.618 of the way from mPrePoint to
     * mCurPoint, the end lies halfway between the second control and the point 0.382 of the way
     * from mCurPoint to newPt, and one blended point of these becomes the next anchor.
     */
    private void addCubicBezierPt(PointF newPt, boolean bEnd) {
        if (!mPrePoint.equals(new PointF())) {
            //用右拐点和右中点对（prePoint, pointList[i]）添加一段右Bezier曲线
            PointF c0 = new PointF();//控制点
            c0.x = 0.61800003f * mPrePoint.x
                    + 0.382f * mCurPoint.x;
            c0.y = 0.61800003f * mPrePoint.y
                    + 0.382f * mCurPoint.y;
            PointF c1 = new PointF();//控制点
            c1.x = 0.382f * mPrePoint.x
                    + 0.61800003f * mCurPoint.x;
            c1.y = 0.382f * mPrePoint.y
                    + 0.61800003f * mCurPoint.y;
            PointF anchorPt1 = new PointF();
            anchorPt1.x = 0.5f * c1.x
                    + 0.5f * (0.61800003f * mCurPoint.x + 0.382f * newPt.x);
            anchorPt1.y = 0.5f * c1.y
                    + 0.5f * (0.61800003f * mCurPoint.y + 0.382f * newPt.y);

            PointF pt=calcCubicBezierPt(mPrePoint, c0, c1, anchorPt1);
            // With the anchor added twice, the second segment's last two anchors are equal, so its
            // end falls between its second control and that anchor, pulling the live path closer
            // to it.
            mAnchorDevPts.add(pt);
            addBezierSeg2Path(false);

            //用左拐点和右中点对（prePoint, pointList[i]）添加一段左Bezier曲线
            mAnchorDevPts.add(pt);
            addBezierSeg2Path(false);

            // On lift the raw final sample becomes the last anchor, and the closing segment ends
            // exactly on it.
            if (bEnd) {
                //用左拐点和左中点对（prePoint, pointList[i]）添加一段左Bezier曲线
                mAnchorDevPts.add(newPt);
                addBezierSeg2Path(bEnd);
            }
        } else {
            if (bEnd) {
                drawCircle = true;
                mAnchorDevPts.add(newPt);
            }
        }

        mPrePrePoint = mPrePoint;
        mPrePoint = mCurPoint;
        mCurPoint = newPt;
    }


    /**
     * Turns the last three anchors A, B, C into one cubic on mCurPath: controls at one and two
     * thirds of A to B, end (A+4B+C)/6, the midpoint of the second control and the one-third point
     * of B to C; A=0, B=6, C=12 gives controls 2 and 4 and end 6. Fewer than three anchors add
     * nothing.
     */
    private void addBezierSeg2Path(boolean bEnd) {
        int szpPoint = mAnchorDevPts.size();
        if (szpPoint > 2) {
            PointF c0 = new PointF();
            c0.x = 0.6666666f * mAnchorDevPts.get(szpPoint - 3).x
                    + 0.33333334f * mAnchorDevPts.get(szpPoint - 2).x;
            c0.y = 0.6666666f * mAnchorDevPts.get(szpPoint - 3).y
                    + 0.33333334f * mAnchorDevPts.get(szpPoint - 2).y;
            PointF c1 = new PointF();
            c1.x = 0.33333334f * mAnchorDevPts.get(szpPoint - 3).x
                    + 0.6666666f * mAnchorDevPts.get(szpPoint - 2).x;
            c1.y = 0.33333334f * mAnchorDevPts.get(szpPoint - 3).y
                    + 0.6666666f * mAnchorDevPts.get(szpPoint - 2).y;
            PointF anchorPt = new PointF();
            anchorPt.x = 0.6666666f * mAnchorDevPts.get(szpPoint - 2).x
                    + 0.33333334f * mAnchorDevPts.get(szpPoint - 1).x;
            anchorPt.y = 0.6666666f * mAnchorDevPts.get(szpPoint - 2).y
                    + 0.33333334f * mAnchorDevPts.get(szpPoint - 1).y;

            PointF anchorPt1 = new PointF();
            anchorPt1.x = 0.5f * c1.x
                    + 0.5f * anchorPt.x;
            anchorPt1.y = 0.5f * c1.y
                    + 0.5f * anchorPt.y;

            if (mCurPath != null) {
                mCurPath.cubicTo(c0.x, c0.y, c1.x, c1.y, anchorPt1.x, anchorPt1.y);
            }

            // Closing segment from the previous end to C, with controls at the one- and two-thirds
            // points of B to C, so the stroke ends on the last anchor rather than short of it.
            if (bEnd) {
                //向r2pPathPoints添加左后半曲线
                PointF anchorPt2 = new PointF();
                anchorPt2.x = 0.33333334f * mAnchorDevPts.get(szpPoint - 2).x
                        + 0.6666666f * mAnchorDevPts.get(szpPoint - 1).x;
                anchorPt2.y = 0.33333334f * mAnchorDevPts.get(szpPoint - 2).y
                        + 0.6666666f * mAnchorDevPts.get(szpPoint - 1).y;
                mCurPath.cubicTo(anchorPt.x, anchorPt.y,
                            anchorPt2.x, anchorPt2.y,
                            mAnchorDevPts.get(szpPoint - 1).x,
                            mAnchorDevPts.get(szpPoint - 1).y);
            }
        }
    }

    /**
     * Weights the four points by about 0.146, 0.236, 0.236 and 0.382, which sum to 1; with begin
     * and both controls at 0 and the end at 10, the result is about 3.82.
     */
    private PointF calcCubicBezierPt(PointF ptBegin, PointF c1, PointF c2, PointF ptEnd) {
        PointF lT = new PointF();
        lT.x = 0.38200003f * ptBegin.x
                + 0.618f * c1.x;
        lT.x = 0.38200003f * lT.x
                + 0.618f * (0.38200003f * c2.x
                + 0.618f * ptEnd.x);
        lT.y = 0.38200003f * ptBegin.y
                + 0.618f * c1.y;
        lT.y = 0.38200003f * lT.y
                + 0.618f * (0.38200003f * c2.y
                + 0.618f * ptEnd.y);
        return lT;
    }

    public void setTransformer(CoordinateTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Maps each device point to logical coordinates and flattens it, so k points give 2k floats.
     */
    private List<Float> points2Floats(List<PointF> anchoPtsList) {
        List<Float> floatList = new ArrayList<>();
        for (int i = 0; i < anchoPtsList.size(); i++) {
            PointF logicPt = transformer.dev2Logic(anchoPtsList.get(i));
            floatList.add(new Float(logicPt.x));
            floatList.add(new Float(logicPt.y));
        }
        return floatList;
    }

    /**
     * Sends each finished stroke as one scribble on the file version and page taken from
     * mImgPdfData, which must be set; only non-null ids are returned, and the strokes stay in
     * mAnchorPtsLists until onClear.
     */
    public List<ObjId> createScribleObject() {

        List<ObjId> ids = new ArrayList<>();

        for (int i = 0; i < mAnchorPtsLists.size(); i++) {
            float[] cpts = Floats.toArray(mAnchorPtsLists.get(i));
            String scribleId = BoardControl.getInstance().createScribble(mFileInfoId,
                    mImgPdfData.getFileVersion(), mImgPdfData.getPageIndex(), cpts);

            if (scribleId != null) {
                ObjId objId = new ObjId();
                objId.fromString(scribleId);
                ids.add(objId);
            }
        }
        return ids;
    }

    /**
     * Discards the stroke in progress and all finished strokes and resets the sample history;
     * object data and salon scribbles are left alone.
     */
    public void onClear() {
        if (mCurPath != null) {
            mCurPath.reset();
            mCurPath = null;
        }
        mAnchorDevPts.clear();
        mAnchorPtsLists.clear();
        this.invalidate();

        mPrePrePoint = new PointF();
        mPrePoint = new PointF();
        mCurPoint = new PointF();

        drawCircle = false;
    }
}
