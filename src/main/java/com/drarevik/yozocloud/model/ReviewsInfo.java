/*
 * Holds one review read from JSON, where the review body itself arrives as JSON text. The
 * constructor copies the plain fields and then calls parseReview, which fills reviewText only when
 * that text parses and has a Type key, leaving it null otherwise. getUserName returns the A0490
 * resource instead of the name when registered is -1. The constructor and setUserName make the
 * same substitution for the name "-1".
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewsInfo implements Serializable {

    private String fileId = "";
    private long userId;

    private ReviewText reviewText;

    private long time;
    private String userName = "";

    private int registered;

    String review;
    public ReviewsInfo(JSONObject jsonObject) {
        // A missing userId reads as 0, and non-numeric text throws NumberFormatException from the
        // constructor.
        this.userId = Long.parseLong(jsonObject.optString("userId", "0"));
        this.userName = jsonObject.optString("userName");
        if (userName.equals("-1")) {
            userName = YoZoApplication.getInstance().getString(R.string.A0490);
        }
        this.time = jsonObject.optLong("time");
        this.review = jsonObject.optString("review");
        this.registered = jsonObject.optInt("registered");

        // Must run after review is assigned, since parseReview reads that field.
        parseReview();
    }

    /**
     * For example, {"Type":"text","Body":"hi"} gives ReviewText("text","hi",0,null). Plain text,
     * or the "" that optString returns for a missing review, throws JSONException, which is logged
     * and leaves reviewText null. atInfos is always null when built here.
     */
    void parseReview() {

        try {
            JSONObject jsonObject = new JSONObject(review);
            if (jsonObject.has("Type")) {
                String type = jsonObject.getString("Type");
                String bodyText = jsonObject.optString("Body");
                int visibleScope = jsonObject.optInt("visibleScope");
                reviewText = new ReviewText(type, bodyText, visibleScope, null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * This is an inner (non-static) class, so serializing it also serializes its enclosing
     * ReviewsInfo.
     */
    public class ReviewText implements Serializable {
        String Type;
        String Body;
        List<Long> atInfos;

        int visibleScope;

        public ReviewText(String type, String body, int visibleScope, List<Long> atInfos) {
            Type = type;
            Body = body;
            this.visibleScope = visibleScope;
            this.atInfos = atInfos;
        }

        public List<Long> getAtInfos() {
            return atInfos;
        }

        public void setAtInfos(List<Long> atInfos) {
            this.atInfos = atInfos;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getBody() {
            return Body;
        }

        public void setBody(String body) {
            Body = body;
        }

        public int getVisibleScope() {
            return visibleScope;
        }

        public void setVisibleScope(int visibleScope) {
            this.visibleScope = visibleScope;
        }
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public ReviewText getReviewText() {
        return reviewText;
    }

    public void setReviewText(ReviewText reviewText) {
        this.reviewText = reviewText;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        // The registered check comes first, so a registered value of -1 hides whatever userName
        // holds.
        if(registered== -1){

            return YoZoApplication.getInstance().getString(R.string.A0490);

        }
        return userName;
    }

    public void setUserName(String userName) {
        // Applies the same "-1" substitution as the constructor, and the argument must not be null
        // because equals is called on it.
        this.userName = userName.equals("-1")? YoZoApplication.getInstance().getString(R.string.A0490):userName;
    }
}
