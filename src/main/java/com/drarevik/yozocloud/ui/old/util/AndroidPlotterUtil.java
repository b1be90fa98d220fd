/*
 * Renders annotation objects onto an Android Canvas. Each method that takes an object first checks
 * that object's kind flag, converts its logical coordinates and sizes to device units through the
 * CoordinateTransformer, builds a Paint from a fixed-width color string, and strokes or fills a
 * Path or shape. Arrow shapes are built as polygons by getArrowPts and getIndicateArrowPts: they
 * rotate a segment onto the x axis, lay out the head there, and rotate it back with
 * rotateAroundPt. Every method creates its own Paint, and the class has no fields, so nothing is
 * kept between calls. The remaining methods draw a given Path, device-space points, an eraser
 * trail or a bitmap.
 */
package com.drarevik.yozocloud.ui.old.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Android绘制类
 */

public class AndroidPlotterUtil {


    /**
     * Draws a Bezier-kind object: type 3 as a closed polyline and any other type as a chain of
     * cubic curves. Nothing is drawn unless isBezierObj() is true.
     */
    public void drawObj(Canvas canvas, MolaObjectData objectData, CoordinateTransformer transformer) {
        if (objectData.isBezierObj()) {
            List<Float> originPt = objectData.getPoints(); //原始逻辑坐标
            List<PointF> points = transformer.logicPts2Dev(originPt);// point data to draw.
            float strokeW = transformer.logic2Dev(objectData.getStrokeWidth());
            // getColorFromString returns alpha first, so its four entries map straight onto
            // setARGB.
            List<Integer> color = getColorFromString(objectData.getStrokeType());

            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(strokeW);
            mPaint.setAntiAlias(true); //设置抗锯齿
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));
            if (objectData.getObjType() == 3) { //闭合折线
                Path path = new Path();
                // Needs at least one point, otherwise get(0) throws; the final lineTo back to the
                // first point closes the outline.
                path.moveTo(points.get(0).x, points.get(0).y);
                for (int i = 1; i < points.size(); i++) {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
                path.lineTo(points.get(0).x, points.get(0).y);
                canvas.drawPath(path, mPaint);
            } else { //贝塞尔类型
                // Points are read in triplets: the path starts at index 1, and each cubicTo takes
                // indices i and i+1 as control points and i+2 as the next anchor. With 9 points it
                // moves to p1, then curves p2,p3→p4 and p5,p6→p7, so p0 and p8 are not read. With
                // exactly 3 points the loop never runs and the path holds only its start. A list
                // whose size is not a multiple of 3 draws nothing.
                if (points.size() >= 3 && points.size() % 3 == 0) {
                    Path path = new Path();
                    path.moveTo(points.get(1).x, points.get(1).y);
                    for (int i = 2; i < points.size() - 3; i += 3) {
                        path.cubicTo(points.get(i).x, points.get(i).y,
                                points.get(i + 1).x, points.get(i + 1).y,
                                points.get(i + 2).x, points.get(i + 2).y);
                    }
                    canvas.drawPath(path, mPaint);
                }
            }


        }

    }

    /**
     * Draws a segment object of type 7 as a straight line or an arrow; other types and non-segment
     * objects draw nothing.
     */
    public void drawSegment(Canvas canvas, MolaObjectData segmentData, CoordinateTransformer transformer) {
        if (segmentData.isSegmentObj()) {
            List<Float> logicPt = segmentData.getPoints(); //原始逻辑坐标
            List<PointF> points = transformer.logicPts2Dev(logicPt);
            float strokeW = transformer.logic2Dev(segmentData.getStrokeWidth());
            List<Integer> color = getColorFromString(segmentData.getStrokeType());

            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(strokeW);
            mPaint.setAntiAlias(true); //设置抗锯齿
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));


            if (segmentData.getObjType() == 7) { //直线类型
                int arrowType = segmentData.getArrowType();
                // Computed from the logical stroke width, so it stays in logical units until the
                // arrow points are transformed; a stroke width of 0.078125 gives an arrow size of
                // 4.
                float arrowSize = (float) (segmentData.getStrokeWidth() / 0.078125 * 4); //箭头大小
                // Arrow type 1 draws a block indicator arrow from the first point to the second,
                // filled in the stroke color and outlined in 1-pixel white. The polygon is built
                // relative to the origin, so each vertex is offset by the first device point.
                if (arrowType == 1) { //指示箭头
                    List<PointF> arrowPts = getIndicateArrowPts(points.get(0), points.get(1));
                    float x = points.get(0).x;
                    float y = points.get(0).y;
                    Path path = new Path();
                    path.moveTo(arrowPts.get(0).x + x, arrowPts.get(0).y + y);
                    for (int i = 1; i < arrowPts.size(); i++) {
                        path.lineTo(arrowPts.get(i).x + x, arrowPts.get(i).y + y);
                    }
                    path.lineTo(arrowPts.get(0).x + x, arrowPts.get(0).y + y);
                    canvas.save();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));
                    canvas.drawPath(path, mPaint);
                    canvas.restore();

                    canvas.save();
                    // Width, style and color are changed on the same Paint after the fill, so the
                    // outline has to be drawn after the fill.
                    mPaint.setStrokeWidth(1f);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setARGB(255, 255, 255, 255);
                    canvas.drawPath(path, mPaint);
                    canvas.restore();
                } else { //其他类型
                    // Any other arrow type strokes a polyline through all points, and type 2 then
                    // adds a head at both ends.
                    canvas.save();
                    Path path = new Path();
                    path.moveTo(points.get(0).x, points.get(0).y);
                    for (int i = 1; i < points.size(); i++) {
                        path.lineTo(points.get(i).x, points.get(i).y);
                    }
                    canvas.drawPath(path, mPaint);
                    canvas.restore();
                    if (arrowType == 2) {
                        // The flat logical list holds x,y pairs, so indices 0–3 are the two
                        // endpoints. Heads are computed in logical units with arrowSize and only
                        // then converted; the first points at the second endpoint and the second
                        // points back at the first.
                        List<PointF> arrowPts1 = getArrowPts(new PointF(logicPt.get(0), logicPt.get(1)), new PointF(logicPt.get(2), logicPt.get(3)), arrowSize);
                        List<PointF> devPts1 = transformer.logicPoints2Dev(arrowPts1);
                        drawArrow(canvas, devPts1, strokeW, color);
                        List<PointF> arrowPts2 = getArrowPts(new PointF(logicPt.get(2), logicPt.get(3)), new PointF(logicPt.get(0), logicPt.get(1)), arrowSize);
                        List<PointF> devPts2 = transformer.logicPoints2Dev(arrowPts2);
                        drawArrow(canvas, devPts2, strokeW, color);
                    }
                }
            }
        }
    }


    /**
     * Fills and strokes the closed polygon with the line's stroke width, so the round-joined
     * outline extends half a stroke width beyond the vertices.
     */
    private void drawArrow(Canvas canvas, List<PointF> arrowPts, float strokeW, List<Integer> color) {
        Paint mPaint1 = new Paint();
        mPaint1.setStrokeWidth(strokeW);
        mPaint1.setAntiAlias(true); //设置抗锯齿
        mPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint1.setStrokeCap(Paint.Cap.ROUND);
        mPaint1.setStrokeJoin(Paint.Join.ROUND);
        mPaint1.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));
        canvas.save();
        Path path = new Path();
        path.moveTo(arrowPts.get(0).x, arrowPts.get(0).y);
        for (int i = 1; i < arrowPts.size(); i++) {
            path.lineTo(arrowPts.get(i).x, arrowPts.get(i).y);
        }
        path.lineTo(arrowPts.get(0).x, arrowPts.get(0).y);
        canvas.drawPath(path, mPaint1);
        canvas.restore();
    }

    /**
     * Fills each highlighted rectangle with the comment's fill color, then marks the comment with
     * a red dot when its status is 0.
     */
    public void drawTextComment(Canvas canvas, MolaObjectData textComment, CoordinateTransformer transformer) {
        if (textComment.isTextComment()) {
            List<RectF> originPt = textComment.getRects(); //原始逻辑坐标
            List<RectF> rects = transformer.logicRects2Dev(originPt);// rect data to draw.
            List<Integer> color = getColorFromString(textComment.getFillType());
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true); //设置抗锯齿
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));

            for (int i = 0; i < rects.size(); i++) {
                canvas.save();
                canvas.drawRect(rects.get(i), mPaint);
                canvas.restore();
            }

            //状态处理
            if (textComment.getCommentStatus() == 0 || textComment.getCommentStatus() == 0) {
                if (rects.size() > 0) {
                    // The dot is centered on the top-right corner of the first rectangle and has a
                    // fixed 10-pixel radius in device units, so it does not scale with zoom.
                    PointF right_top = new PointF(rects.get(0).right, rects.get(0).top);
                    float radius = 10; //半径
                    canvas.save();
                    // Reuses the fill Paint, so this color change must come after the rectangle
                    // loop.
                    mPaint.setARGB(255, 255, 0, 0);
                    canvas.drawCircle(right_top.x, right_top.y, radius, mPaint);
                    canvas.restore();
                }
            }
        }
    }


    /**
     * Draws a graph comment as an arrow, rectangle or ellipse, each with a 20%-alpha yellow fill
     * and an opaque orange 2-pixel outline; any other comment type draws nothing. The type string
     * must be non-null, since equals is called on it.
     */
    public void drawGraphComment(Canvas canvas, MolaObjectData graphComment, CoordinateTransformer transformer) {
        if (graphComment.isGraphComment()) {
            // 绘图批注默认颜色为 黄色（255, 235, 59）　透明度为 20%
            List<Float> originPt = graphComment.getPoints(); //原始逻辑坐标
            List<PointF> points = transformer.logicPts2Dev(originPt);// point data to draw.
            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(2);
            mPaint.setAntiAlias(true); //设置抗锯齿
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // Uses the same indicator polygon as arrow type 1 in drawSegment, built in device
            // pixels from the first two points.
            if (graphComment.getGraphCommentType().equals("arrowComment")) { // 箭头批注
                List<PointF> arrowPts = getIndicateArrowPts(points.get(0), points.get(1));
                float x = points.get(0).x;
                float y = points.get(0).y;
                Path path = new Path();
                path.moveTo(arrowPts.get(0).x + x, arrowPts.get(0).y + y);
                for (int i = 1; i < arrowPts.size(); i++) {
                    path.lineTo(arrowPts.get(i).x + x, arrowPts.get(i).y + y);
                }
                path.lineTo(arrowPts.get(0).x + x, arrowPts.get(0).y + y);
                canvas.save();
                mPaint.setStyle(Paint.Style.FILL);
                // Alpha 51 is 20% of 255.
                mPaint.setARGB(51, 255, 235, 59);  //透明度为20%
                canvas.drawPath(path, mPaint);
                canvas.restore();

                canvas.save();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setARGB(255, 255, 153, 7);
                canvas.drawPath(path, mPaint);
                canvas.restore();
            } else if (graphComment.getGraphCommentType().equals("rectComment") || graphComment.getGraphCommentType().equals("ellipseComment")) {
                // 画矩形或椭圆批注
                RectF rect = new RectF();
                // The two points are opposite corners in any order, and min/max normalize them:
                // (50,80) and (10,20) give left 10, top 20, right 50, bottom 80. The ellipse is
                // inscribed in the same box.
                rect.left = Math.min(points.get(0).x, points.get(1).x);
                rect.top = Math.min(points.get(0).y, points.get(1).y);
                rect.right = Math.max(points.get(0).x, points.get(1).x);
                rect.bottom = Math.max(points.get(0).y, points.get(1).y);
                canvas.save();
                mPaint.setStyle(Paint.Style.FILL);  //填充
                mPaint.setARGB(51, 255, 235, 59);
                if (graphComment.getGraphCommentType().equals("rectComment")) {
                    canvas.drawRect(rect, mPaint);
                } else {
                    canvas.drawOval(rect, mPaint);
                }
                canvas.restore();

                canvas.save();
                mPaint.setStyle(Paint.Style.STROKE);  //描边
                mPaint.setARGB(255, 255, 153, 7);
                if (graphComment.getGraphCommentType().equals("rectComment")) {
                    canvas.drawRect(rect, mPaint);
                } else {
                    canvas.drawOval(rect, mPaint);
                }
                canvas.restore();
            }
        }
    }


    /**
     * Draws the text wrapped to the width of the object's first rectangle. Only the rectangle's
     * left and top are used for placement; its height does not clip the text.
     */
    public void drawText(Canvas canvas, MolaObjectData textObj, CoordinateTransformer transformer) {
        if (textObj.isTextObj()) {
            String text = textObj.getText();
            float fontSize = transformer.logic2Dev(textObj.getFontSize());
            RectF textRect = transformer.logic2Dev(textObj.getRects().get(0));
            List<Integer> color = getColorFromString(textObj.getTextColor());

            TextPaint textPaint = new TextPaint();
            textPaint.setARGB(color.get(0), color.get(1), color.get(2), color.get(3));
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(fontSize);
            // Adding 1 before truncating to int keeps the layout at least as wide as the
            // rectangle, so 99.6 gives 100 rather than 99. The spacing add of 1 puts one extra
            // pixel between lines.
            StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) (textRect.width() + 1), Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
            canvas.save();
            // StaticLayout draws from the origin, so the canvas is shifted to the rectangle's
            // top-left corner and restored afterwards.
            canvas.translate(textRect.left, textRect.top);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    // 不用
    private float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Strokes an already built path in red with round caps and joins, using the width as given in
     * device units.
     */
    public void drawPath(Canvas canvas, Path path, float strokeW) {
        canvas.save();
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(strokeW);
        mPaint.setAntiAlias(true); //设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.RED);
        canvas.drawPath(path, mPaint);
        canvas.restore();
    }

    // 用bezier point 画曲线
    public void drawPathWithBezierPts(Canvas canvas, List<Float> originPoints, CoordinateTransformer transformer, float strokeW) {
        canvas.save();
        // Converts the logical points but uses strokeW unconverted. The triplet layout and the
        // multiple-of-3 rule are the same as in drawObj, and the curve is red.
        List<PointF> currentBezierPts = transformer.logicPts2Dev(originPoints); // point data to draw.
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(strokeW);
        mPaint.setAntiAlias(true); //设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.RED);
        if (currentBezierPts.size() >= 3 && currentBezierPts.size() % 3 == 0) {
            Path path = new Path();
            path.moveTo(currentBezierPts.get(1).x, currentBezierPts.get(1).y);
            for (int i = 2; i < currentBezierPts.size() - 3; i += 3) {
                path.cubicTo(currentBezierPts.get(i).x, currentBezierPts.get(i).y,
                        currentBezierPts.get(i + 1).x, currentBezierPts.get(i + 1).y,
                        currentBezierPts.get(i + 2).x, currentBezierPts.get(i + 2).y);
            }
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
    }

    //用单个点集画涂写
    public void drawScribblePathWithPts(Canvas canvas, List<PointF> points, String color, float strokeW) {
        // The points are device coordinates used as they are, joined by straight red lines; an
        // empty list draws nothing.
        canvas.save();
        List<PointF> currentBezierPts = points; // point data to draw.
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(strokeW);
        mPaint.setAntiAlias(true); //设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.RED);
        if (currentBezierPts.size() > 0) {
            Path path = new Path();
            path.moveTo(currentBezierPts.get(0).x, currentBezierPts.get(0).y);
            for (int i = 1; i < currentBezierPts.size(); i++) {
                path.lineTo(currentBezierPts.get(i).x, currentBezierPts.get(i).y);
            }
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
    }

    // 画橡皮
    public void drawCircleScribble(Bitmap bitmap, Canvas canvas, PointF pointCurrent, PointF pointLast, float radius) {
        // Previews an eraser stroke by stamping translucent red circles along the segment from the
        // last point to the current one.
        canvas.save();
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setARGB(110, 255, 0, 0);
        float xDist = pointCurrent.x - pointLast.x;
        float yDist = pointCurrent.y - pointLast.y;
        // Draws one circle per unit of the larger axis distance, starting after pointLast and
        // ending on pointCurrent. From (0,0) to (3,1.5), step is 3 and the circles land at
        // (1,0.5), (2,1) and (3,1.5). A move shorter than 1 pixel on both axes gives step 0 and
        // draws nothing.
        int step = (int) Math.max(Math.abs(xDist), Math.abs(yDist));
        for (int i = 1; i <= step; i++) {
            float circle_x = pointLast.x + xDist * i / step;
            float circle_y = pointLast.y + yDist * i / step;
            canvas.drawCircle(circle_x, circle_y, radius, mPaint);
        }
        canvas.restore();
    }

    public void drawBitmap(Canvas canvas, Bitmap bitmap) {
        canvas.save();
        // Draws the bitmap unscaled at the canvas origin; filtering smooths it when the canvas
        // transform scales it.
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        canvas.restore();
    }

    // 根据string类型的color，获取颜色值
    private List<Integer> getColorFromString(String srcColor) {
        // Parses a fixed-width color string of four 3-character fields separated by single
        // characters: red at 0–2, green at 4–6, blue at 8–10 and alpha at 12–14, each trimmed of
        // padding. A string shorter than 15 characters throws StringIndexOutOfBoundsException, and
        // a non-numeric field throws NumberFormatException. The result is ordered alpha, red,
        // green, blue, so "  0 128 255 255" gives [255, 0, 128, 255].
        int len = srcColor.length();
        String r = srcColor.substring(0, 3).trim();
        String g = srcColor.substring(4, 7).trim();
        String b = srcColor.substring(8, 11).trim();
        String a = srcColor.substring(12, 15).trim();
        List<Integer> rgbaColor = new ArrayList<>();
        rgbaColor.add(Integer.valueOf(a));
        rgbaColor.add(Integer.valueOf(r));
        rgbaColor.add(Integer.valueOf(g));
        rgbaColor.add(Integer.valueOf(b));
        return rgbaColor;
    }

    /**
     * Builds a three-point arrowhead [barb, tip, barb] whose tip is at endPt and whose barbs point
     * back toward staPt, in the same units as the inputs.
     */
    private List<PointF> getArrowPts(PointF staPt, PointF endPt, Float arrowSize) {
        List<PointF> arrowPoints = new ArrayList<>();
        PointF ptSta = staPt;   // 起始点 逻辑坐标
        PointF ptEnd = endPt;   // 结束点 逻辑坐标
        PointF vector = new PointF(ptEnd.x - ptSta.x, ptEnd.y - ptSta.y); // 起始点到终点的向量
        PointF xn = new PointF(vector.x, -vector.y);
        double cos_angle;
        double vector_angle;
        double select_angle;
        // 向量点乘　具体原理请看　点乘((单位 乘长度)可拆解，　求点乘可得向量之间夹角的cos值
        double dist = Math.sqrt(vector.x * vector.x + vector.y * vector.y);
        // A zero-length segment gets cosine 0, so the angle becomes π/2 instead of dividing by
        // zero.
        if (Math.abs(dist) < 1e-6) {
            cos_angle = 0;
        } else {
            cos_angle = vector.x / dist;
            // Snaps cosines within 1e-6 of ±1 to exactly ±1 before they reach acos.
            if (Math.abs(cos_angle + 1.0) < 1e-6) {
                cos_angle = -1.0;
            } else if (Math.abs(cos_angle - 1.0) < 1e-6) {
                cos_angle = 1.0;
            }
        }

        // xn.y is the negated y component, so the angle is positive when the segment points toward
        // +y or lies along the x axis and negative otherwise. This makes vector_angle the signed
        // angle of the segment from the x axis.
        if (xn.y <= 1e-6) {
            vector_angle = Math.acos(cos_angle);
        } else {
            vector_angle = -Math.acos(cos_angle);
        }
        select_angle = vector_angle;
        arrowPoints.add(new PointF(endPt.x, endPt.y));
        double arrow_size = Double.valueOf(arrowSize);
        // Rotating the tip by the negative angle around the start lays the segment along +x, so
        // the barbs can be placed by plain offsets; rotateAroundPt changes the points in place.
        rotateAroundPt(arrowPoints, staPt, -select_angle);

        PointF tmp = arrowPoints.get(0); //箭头尖端
        arrowPoints.clear();
        // Barbs sit 0.1605·size behind the tip and 0.1003·size to each side; with size 100 and a
        // segment from (0,0) to (10,0), they are at (−6.05, ±10.03).
        arrowPoints.add(new PointF((float) (tmp.x - arrow_size * 0.1605), (float) (tmp.y - arrow_size * 0.1003)));
        arrowPoints.add(tmp);
        arrowPoints.add(new PointF((float) (tmp.x - arrow_size * 0.1605), (float) (tmp.y + arrow_size * 0.1003)));

        // The same angle, with its sign restored, rotates all three points back to the segment's
        // real direction.
        rotateAroundPt(arrowPoints, staPt, select_angle);


        return arrowPoints;
    }


    /**
     * Returns a six-point block arrow relative to ptSta, which the caller adds back: a tail point
     * at the origin, a narrow shaft, and a head whose tip lies at ptEnd − ptSta.
     */
    List<PointF> getIndicateArrowPts(PointF ptSta, PointF ptEnd) {
        PointF xAxis = new PointF(1, 0);
        PointF arrowEnd = new PointF(ptEnd.x - ptSta.x, ptEnd.y - ptSta.y);
        // angle_1 is the rotation that turns the segment onto the +x axis, so tmp becomes (length,
        // ~0).
        float angle_1 = angleBetweenPoint(arrowEnd, xAxis);

        PointF tmp = new PointF();
        tmp.x = (float) (arrowEnd.x * Math.cos(angle_1) - arrowEnd.y * Math.sin(angle_1));
        tmp.y = (float) (arrowEnd.x * Math.sin(angle_1) + arrowEnd.y * Math.cos(angle_1));

        // Head size is the square root of half the length, capped at 60: a length of 200 gives 10,
        // and any length over 7200 gives 60.
        float arrowSize = (float) Math.sqrt(tmp.x / 2);
        arrowSize = (arrowSize > 60) ? 60 : arrowSize;
        // For length 200 the polygon is (0,0), (190,5), (190,10), (200,0), (190,−10), (190,−5); a
        // zero-length segment collapses every point onto the origin.
        List<PointF> indPoly = new ArrayList<>();
        indPoly.add(new PointF(0, 0));
        indPoly.add(new PointF(tmp.x - arrowSize, arrowSize / 2));
        indPoly.add(new PointF(tmp.x - arrowSize, arrowSize));
        indPoly.add(new PointF(tmp.x, 0));
        indPoly.add(new PointF(tmp.x - arrowSize, -arrowSize));
        indPoly.add(new PointF(tmp.x - arrowSize, -arrowSize / 2));

        // Rotating by −angle_1 about the origin turns the polygon back to the segment's direction;
        // tmp.y is not used because it is zero up to rounding.
        rotateAroundPt(indPoly, new PointF(0, 0), -angle_1);

        return indPoly;
    }


    /**
     * Returns the signed angle in radians, from −π to π, that rotates p1 onto the direction of p2
     * under the rotation formula this class uses. With p2 = (1,0), it is positive when p1's y is
     * at most 1e-6.
     */
    float angleBetweenPoint(PointF p1, PointF p2) {
        //１，计算模长乘积，
        float cos_angle, vector_angle, dist, dotProduct, crossProduct;
        dotProduct = p1.x * p2.x + p1.y * p2.y;
        // If either vector has zero length the product is 0, and the result becomes π/2 instead of
        // a division by zero.
        dist = (float) (Math.sqrt(p1.x * p1.x + p1.y * p1.y) * Math.sqrt(p2.x * p2.x + p2.y * p2.y));
        //计算夹角的cos，减少精度超过上下线的情况
        if (dist <= 1e-6 && dist >= -(1e-6)) {
            cos_angle = 0.f;
        } else {
            cos_angle = dotProduct / dist;
            if (Math.abs(cos_angle + 1.0f) < 1e-6) {
                cos_angle = -1.f;
            } else if (Math.abs(cos_angle - 1.0f) < 1e-6) {
                cos_angle = 1.f;
            }
        }
        crossProduct = p2.x * p1.y - p2.y * p1.x;
        if (crossProduct <= 1e-6) {
            vector_angle = (float) Math.acos(cos_angle);
        } else {
            vector_angle = -(float) Math.acos(cos_angle);
        }
        return vector_angle;
    }

    /**
     * Rotates every point of poly in place about p by the angle in radians, using the standard
     * rotation matrix; on a canvas with y pointing down, a positive angle turns clockwise on
     * screen. Callers read the result from the mutated points, not from a return value.
     */
    private void rotateAroundPt(List<PointF> poly, PointF p, double vector_angle) {
        double cos_angle = Math.cos(vector_angle);
        double sin_angle = Math.sin(vector_angle);
        for (int i = 0; i < poly.size(); i++) {
            PointF poly_pt = poly.get(i);
            poly_pt.x = poly_pt.x - p.x;
            poly_pt.y = poly_pt.y - p.y;
            double ppx = poly_pt.x * cos_angle - poly_pt.y * sin_angle;
            double ppy = poly_pt.y * cos_angle + poly_pt.x * sin_angle;
            poly_pt.x = (float) ppx + p.x;
            poly_pt.y = (float) ppy + p.y;
        }
    }
}
