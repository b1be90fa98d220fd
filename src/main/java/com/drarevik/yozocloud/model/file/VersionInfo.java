/*
 * Holds one stored version of a file: its number and id, creation time, committer, size, status,
 * log text and PDF open password. The JSONObject constructor reads each field from the server key
 * named in VersionEntry, and getVersionInfosByJsonArray applies that constructor to every element
 * of an array. getDescription then builds a display line from the committer name and the creation
 * time.
 */
package com.drarevik.yozocloud.model.file;

import android.provider.BaseColumns;

import cn.db.model.MolaModel;
import cn.beldelix.YZDateUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo extends MolaModel {

    /**
     * 版本号
     */
    public int version;
    /**
     * The server's id for this version, separate from the version number.
     */
    public long versionId;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 打开密码
     */
    public String pdfPassword;

    /**
     * 提交人的姓名
     */
    public String committerName;

    /**
     * 提交人的ID
     */
    public long committerId;

    public long fileSize;

    public String versionLog;

    public int fileStatus;


    public VersionInfo() {

    }

    /**
     * Both id fields arrive as strings and are parsed with Long.parseLong. A missing key falls
     * back to "0", so a version with no committerId ends up with committerId 0. A present but
     * non-numeric value makes parseLong throw NumberFormatException. The log and password fields
     * default to an empty string rather than null.
     */
    public VersionInfo(JSONObject json) {

        versionId = Long.parseLong(json.optString(VersionEntry.ID, "0"));
        // The version number is read from the key "ver", not from a key named "version".
        version = json.optInt(VersionEntry.VERSION);
        createTime = json.optInt(VersionEntry.CREATETIME);
        committerName = json.optString(VersionEntry.COMMITTER_NAME);
        committerId = Long.parseLong(json.optString(VersionEntry.COMMITTER_ID,"0"));
        fileSize = json.optLong(VersionEntry.FILESIZE);
        fileStatus = json.optInt(VersionEntry.FILESTATUS, 0);
        versionLog = json.optString(VersionEntry.VERSIONLOG,"");
        pdfPassword= json.optString(VersionEntry.PDFPASSWORD,"");
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public long getCommitterId() {
        return committerId;
    }

    public void setCommitterId(long committerId) {
        this.committerId = committerId;
    }

    public String getCommitterName() {
        return committerName;
    }

    public void setCommitterName(String committerName) {
        this.committerName = committerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public void setVersionId(long verId) {
        this.versionId = verId;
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

    /**
     * Builds one VersionInfo for each array element in order. If a JSONException is thrown, the
     * exception is swallowed and the list parsed up to that point is returned, so a bad element at
     * index 3 yields the first three entries.
     */
    public static List<VersionInfo> getVersionInfosByJsonArray(JSONArray array) {
        List<VersionInfo> list = new ArrayList<VersionInfo>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new VersionInfo(item));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * Returns the committer name, then resource string A0494, then the formatted creation date.
     */
    public String getDescription() {
        // createTime is treated as seconds and multiplied by 1000 because Date takes milliseconds.
        // For example, a value of 1500 becomes 1,500,000 ms.
        Date date = new Date(getCreateTime() * 1000);
        String split = YoZoApplication.instance.getString(R.string.A0494);
        String dateTime = YZDateUtils.dateToString(date);
        String committerName = getCommitterName();
        // A committer id of 0, which is also what a missing id parses to, swaps the name for
        // resource string A0495.
        if (getCommitterId() == 0) {
            committerName = YoZoApplication.instance.getString(R.string.A0495);
        }
        return committerName + split + dateTime;
    }


    /**
     * Holds the JSON key names read by the constructor. Implementing BaseColumns also brings in
     * Android's _ID and _COUNT constants.
     */
    public static final class VersionEntry implements BaseColumns {
        public static final String VERSION = "ver";
        public static final String ID = "id";
        public static final String CREATETIME = "createTime";
        public static final String COMMITTER_NAME = "committerName";
        public static final String COMMITTER_ID = "committerId";
        public static final String FILESIZE = "fileSize";
        public static final String FILESTATUS = "fileStatus";
        public static final String VERSIONLOG = "versionLog";
        public static final String PDFPASSWORD = "pdfPassword";
    }

}
