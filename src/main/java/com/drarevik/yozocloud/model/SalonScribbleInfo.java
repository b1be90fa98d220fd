/*
 * Represents one scribble stroke on a document page, built from a JSON object whose boundingBox
 * and lgPts entries Gson maps onto RectF and PointF. Those Android types are not Serializable, so
 * both fields are transient. writeObject and readObject write and read them by hand in a fixed
 * layout, so the two methods must change together.
 */
package com.drarevik.yozocloud.model;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalonScribbleInfo implements Serializable{
    private String id;
    private int pageIndex;
    private transient List<PointF> lgPts;
    private String color;
    private float lineWidth;
    private transient RectF boundingBox;

    public SalonScribbleInfo(JSONObject jsonObject) {
        lgPts = new ArrayList<PointF>();
        this.id = jsonObject.optString("id");
        // Read as a double and truncated, so a pageIndex of 2.9 becomes 2, and a missing key gives
        // 0.
        pageIndex = (int) jsonObject.optDouble("pageIndex",0);
        color = jsonObject.optString("color");
        lineWidth = (float) jsonObject.optDouble("lineWidth",0);
        JSONObject boundingBoxJSON = jsonObject.optJSONObject("boundingBox");

        // Starts as an empty rectangle so the box is non-null when the JSON has no boundingBox.
        boundingBox = new RectF();
        Gson gson = new Gson();
        if (boundingBoxJSON != null) {
            // Gson fills RectF fields by name, so the JSON object needs left, top, right and
            // bottom keys.
            boundingBox = gson.fromJson(boundingBoxJSON.toString(), boundingBox.getClass());
        }

        JSONArray lgPtsJSON = jsonObject.optJSONArray("lgPts");
        if(lgPtsJSON!=null && lgPtsJSON.length()>0){
            for(int i=0;i<lgPtsJSON.length();i++){
                PointF pionPointF = new PointF();
                if(lgPtsJSON.optString(i)!=null){
                    // Each array element is turned back into JSON text and parsed as a PointF from
                    // its x and y keys.
                    pionPointF = gson.fromJson(lgPtsJSON.optString(i),pionPointF.getClass());
                    lgPts.add(pionPointF);
                }
            }
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getScribbleId() {
        return id;
    }

    public void setScribbleId(String id) {
        this.id = id;
    }

    public List<PointF> getLogicPts() {
        return lgPts;
    }

    public void setLogicPts(List<PointF> lgPts) {
        this.lgPts = lgPts;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public RectF getBoundingBox() {
        return boundingBox;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // After the default fields comes a presence flag plus four floats for the box, then the
        // point count (or -1 for a null list), then a presence flag plus x and y for each point.
        // Two points where the second is null write 2, true, x, y, false.
        out.defaultWriteObject();
        out.writeBoolean(boundingBox != null);
        if (boundingBox != null) {
            out.writeFloat(boundingBox.left);
            out.writeFloat(boundingBox.top);
            out.writeFloat(boundingBox.right);
            out.writeFloat(boundingBox.bottom);
        }
        out.writeInt(lgPts == null ? -1 : lgPts.size());
        if (lgPts != null) {
            for (PointF p : lgPts) {
                out.writeBoolean(p != null);
                if (p != null) {
                    out.writeFloat(p.x);
                    out.writeFloat(p.y);
                }
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Java evaluates arguments left to right, so the four reads land on left, top, right
            // and bottom in the order they were written.
            boundingBox = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
        }
        int count = in.readInt();
        // A count of -1 leaves lgPts null, matching a null list on the writing side.
        if (count >= 0) {
            lgPts = new ArrayList<PointF>();
            for (int i = 0; i < count; i++) {
                lgPts.add(in.readBoolean() ? new PointF(in.readFloat(), in.readFloat()) : null);
            }
        }
    }

    public void setBoundingBox(RectF boundingBox) {
        this.boundingBox = boundingBox;
    }
}
