/*
 * Holds one message of a shared annotation session: the file, session and version it belongs to,
 * the view state (center, window-to-document ratios, click position), the sender, text, a scribble
 * and a list of erased ids. An object starts from a constructor's defaults and is then updated
 * from incoming JSON by setJosnData, which copies only the keys present. The other members are
 * plain accessors.
 */
package com.drarevik.yozocloud.model;

import android.graphics.PointF;

import com.drarevik.yozocloud.db.database.MolaModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
*
*   多人批注消息类
*
* */
public class MolaSalonMessage extends MolaModel implements Serializable {
    /**
     * Numeric kind of session message; the no-argument constructor starts it at 15 and setJosnData
     * takes it from the type key.
     */
    private int mSalonMessageType;
    private long mFileId;
    private long mSalonId;
    private int mVersion;
    private String mFileDim;
    private float mWinW2DocW;
    private float mWinH2DocH;
    private PointF mCenter;
    private PointF mClickPos;
    /**
     * mCameraPos, mCameraUp and mLookAt are set neither by a constructor nor by setJosnData, only
     * through their setters, so they stay null otherwise.
     */
    private PointF mCameraPos;
    private PointF mCameraUp;
    private PointF mLookAt;

    private long mUserId;
    private String mUserName;
    private long mTime;
    private String mText;
    private int mIndex;
    private SalonScribbleInfo mSalonScribbleInfo;
    /**
     * Starts empty and non-null; setJosnData appends to it, while setEraserIds replaces it.
     */
    private List<String> mEraserIds = new ArrayList<String>();

    /**
     * Defaults: version -1, 2D, a centered view at half window ratios, a click position at the
     * origin and the current time.
     */
    public MolaSalonMessage() {
        mSalonMessageType = 15;
        mFileId = 0;
        mSalonId = 0;
        mVersion = -1;
        mFileDim = "2D";

        mCenter = new PointF(0.5f,0.5f);
        mWinW2DocW = 0.5f;
        mWinH2DocH = 0.5f;

        mClickPos = new PointF();

        // Milliseconds divided by 1000. and cast down to whole seconds, e.g. 1500 ms gives 1.
        mTime = (long)(new Date().getTime() / 1000.);
        mText = "";
        mUserName = "";
        mUserId = 0;
    }

    /**
     * Sets only the identifying fields. mCenter, mClickPos, text and name keep Java defaults (null
     * or 0), so the in-place writes for lgCenter and clickPos in setJosnData need those points
     * assigned first.
     */
    public MolaSalonMessage(int type,long file_id,long salon_id,int ver,String dim) {
        mSalonMessageType = type;
        mFileId = file_id;
        mSalonId = salon_id;
        mVersion = ver;
        mFileDim = dim;
    }

    /**
     * Applies a partial update: each key is checked with has, so absent keys leave fields
     * unchanged. fileId and salonId go through optString and Long.parseLong, so numeric and string
     * forms both work, while non-numeric text throws NumberFormatException.
     */
    public void setJosnData(org.json.JSONObject json) {
        if (json.has("fileId")) {
            mFileId = Long.parseLong(json.optString("fileId", "0"));
        }

        if (json.has("type")) {
            mSalonMessageType = json.optInt("type");
        }

        if (json.has("salonId")) {
            mSalonId = Long.parseLong(json.optString("salonId", "0"));
        }

        if (json.has("versionDisp")) {
            mVersion = json.optInt("versionDisp");
        }

        if (json.has("fileDim")) {
            mFileDim = json.optString("fileDim");
        }

        // Coordinates are written into the existing PointF, so a reference obtained earlier from
        // getCenter sees the change.
        if (json.has("lgCenter")) {
            JSONObject jsonCenter = json.optJSONObject("lgCenter");
            double x = jsonCenter.optDouble("x");
            mCenter.x = (float)x;
            double y = jsonCenter.optDouble("y");
            mCenter.y = (float)y;
        }

        if (json.has("winW2DocW")) {
            double dWinW2DocW = json.optDouble("winW2DocW");
            mWinW2DocW = (float)dWinW2DocW;
        }

        // The winW2H key feeds mWinH2DocH.
        if (json.has("winW2H")) {
            double dWinW2h = json.optDouble("winW2H");
            mWinH2DocH = (float)dWinW2h;
        }

        if (json.has("clickPos")) {
            org.json.JSONObject posObj = json.optJSONObject("clickPos");
            double x = posObj.optDouble("x");
            mClickPos.x = (float)x;
            double y = posObj.optDouble("y");
            mClickPos.y = (float)y;
        }

        if (json.has("uId")) {
            mUserId = json.optLong("uId");
        }

        if (json.has("uName")) {
            String strUserName = json.optString("uName");
            mUserName = strUserName;
        }

        if (json.has("time")) {
            mTime = json.optLong("time");
        }

        if (json.has("text")) {
            String strText = json.optString("text");
            mText = strText;
        }

        // Each scribble key builds a new SalonScribbleInfo, replacing any earlier one.
        if (json.has("scribble")) {
            org.json.JSONObject objScribble = json.optJSONObject("scribble");
            mSalonScribbleInfo = new SalonScribbleInfo(objScribble);
        }

        if (json.has("index")) {
            int nIndex = json.optInt("index");
            mIndex = nIndex;
        }

        // Ids are appended, not replaced, so applying the same JSON twice lists each id twice.
        if (json.has("ids")) {
            JSONArray ids = json.optJSONArray("ids");
            if (ids != null && ids.length() > 0) {
                int i = 0;
                while (i < ids.length()) {
                    if (ids.optString(i) != null) {
                        mEraserIds.add(ids.optString(i));
                    }

                    i++;
                }
            }
        }
    }

    public int getSalonMessageType() {
        return mSalonMessageType;
    }

    public void setSalonMessageType(int mSalonMessageType) {
        this.mSalonMessageType = mSalonMessageType;
    }

    public long getFileId() {
        return mFileId;
    }

    public void setFileId(long mFileId) {
        this.mFileId = mFileId;
    }

    public long getSalonId() {
        return mSalonId;
    }

    public void setSalonId(long mSalonId) {
        this.mSalonId = mSalonId;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public String getFileDim() {
        return mFileDim;
    }

    public void setFileDim(String mFileDim) {
        this.mFileDim = mFileDim;
    }

    /**
     * Returns the live PointF, not a copy; changes made by the caller alter this message.
     */
    public PointF getCenter() {
        return mCenter;
    }

    public void setCenter(PointF mCenter) {
        this.mCenter = mCenter;
    }

    public float getWinW2DocW() {
        return mWinW2DocW;
    }

    public void setWinW2DocW(float mWinW2DocW) {
        this.mWinW2DocW = mWinW2DocW;
    }

    public float getWinH2DocH() {
        return mWinH2DocH;
    }

    public void setWinH2DocH(float mWinH2DocH) {
        this.mWinH2DocH = mWinH2DocH;
    }

    public PointF getClickPos() {
        return mClickPos;
    }

    public void setClickPos(PointF mClickPos) {
        this.mClickPos = mClickPos;
    }

    public PointF getCameraPos() {
        return mCameraPos;
    }

    public void setCameraPos(PointF mCameraPos) {
        this.mCameraPos = mCameraPos;
    }

    public PointF getCameraUp() {
        return mCameraUp;
    }

    public void setCameraUp(PointF mCameraUp) {
        this.mCameraUp = mCameraUp;
    }

    public PointF getLookAt() {
        return mLookAt;
    }

    public void setLookAt(PointF mLookAt) {
        this.mLookAt = mLookAt;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public SalonScribbleInfo getSalonScribbleInfo() {
        return mSalonScribbleInfo;
    }

    public void setSalonScribbleInfo(SalonScribbleInfo mSalonScribbleInfo) {
        this.mSalonScribbleInfo = mSalonScribbleInfo;
    }

    public List<String> getEraserIds() {
        return mEraserIds;
    }

    public void setEraserIds(List<String> mEraserIds) {
        this.mEraserIds = mEraserIds;
    }
}
