/*
 * Describes one file version parsed from a server JSON object: id, version number, commit time,
 * committer, size, status, log text and a PDF password. The JSON constructor reads fields by the
 * key names in VersionEntry, and getVersionInfosByJsonArray turns an array into a list.
 * getDescription joins the committer name, a localized string and the formatted time into display
 * text.
 */
package com.drarevik.yozocloud.model;

import android.provider.BaseColumns;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo extends MolaModel {

    /**
     * JSON key names read by the JSON constructor. BaseColumns also adds the standard _ID and
     * _COUNT column names.
     */
    static final class VersionEntry implements BaseColumns {
        public static final String ID = "id";
        public static final String VERSION = "ver";
        public static final String CREATETIME = "createTime";
        public static final String COMMITTER_NAME = "committerName";
        public static final String COMMITTER_ID = "committerId";
        public static final String FILESIZE = "fileSize";
        public static final String FILESTATUS = "fileStatus";
        public static final String VERSIONLOG = "versionLog";
        public static final String PDFPASSWORD = "pdfPassword";
    }

    private long versionId;
    private long createTime;
    private int version;
    private String committerName;
    private long committerId;
    private long fileSize;
    private int fileStatus;
    private String versionLog;
    private String pdfPassword;

    public VersionInfo() {
    }

    public VersionInfo(JSONObject json) {
        // The id is read as a string and then parsed, so both "42" and 42 in the JSON give 42. A
        // missing key falls back to "0", but a present non-numeric value makes parseLong throw
        // NumberFormatException.
        versionId = Long.parseLong(json.optString(VersionEntry.ID, "0"));
        version = json.optInt(VersionEntry.VERSION);
        // optInt reads the time as an int before it widens to the long field, which getDescription
        // treats as seconds.
        createTime = json.optInt(VersionEntry.CREATETIME);
        committerName = json.optString(VersionEntry.COMMITTER_NAME);
        committerId = Long.parseLong(json.optString(VersionEntry.COMMITTER_ID, "0"));
        fileSize = json.optLong(VersionEntry.FILESIZE);
        fileStatus = json.optInt(VersionEntry.FILESTATUS, 0);
        versionLog = json.optString(VersionEntry.VERSIONLOG, "");
        pdfPassword = json.optString(VersionEntry.PDFPASSWORD, "");
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String log) {
        this.versionLog = log;
    }

    public long getCommitterId() {
        return committerId;
    }

    public void setCommitterId(long id) {
        this.committerId = id;
    }

    public String getCommitterName() {
        return committerName;
    }

    public void setCommitterName(String name) {
        this.committerName = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long size) {
        this.fileSize = size;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long id) {
        this.versionId = id;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getPdfPassword() {
        return pdfPassword;
    }

    public void setPdfPassword(String pdfPassword) {
        this.pdfPassword = pdfPassword;
    }

    public static List<VersionInfo> getVersionInfosByJsonArray(JSONArray array) {
        List<VersionInfo> versionInfos = new ArrayList<VersionInfo>();
        try {
            // A JSONException ends the loop, and the entries built before it are still returned.
            // An empty array gives an empty list.
            for(int i = 0; i < array.length(); i++) {
                versionInfos.add(new VersionInfo(array.getJSONObject(i)));
            }
        }catch (JSONException e) {

        }
        return versionInfos;
    }

    public String getDescription(){
        // createTime is scaled from seconds to milliseconds for Date. The multiplication is done
        // in long, so 1700000000 becomes 1700000000000 without overflow.
        Date date = new Date(getCreateTime() * 1000);
        String dec = YoZoApplication.getInstance().getString(R.string.A0494);
        String time = DateUtils.dateToString(date);
        String committerName = getCommitterName();

        // A committer id of 0 swaps the name for a fixed localized string. 0 is also what the JSON
        // constructor stores when the key is missing.
        if (getCommitterId() == 0) {
            committerName = YoZoApplication.getInstance().getString(R.string.A0495);
        }
        // Plain concatenation of name, resource string and time, with no separators added.
        return committerName + dec + time;
    }
}
