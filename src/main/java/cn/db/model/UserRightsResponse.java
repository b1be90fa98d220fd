/*
 * Holds a set of per-feature entries as one response object: each of the thirteen fields is a
 * NetDriveBean with a plain getter and setter, and NetDriveBean is itself a mutable holder of
 * string attributes plus a nullable end value. Nothing is validated or derived. Setters store the
 * given reference unchanged and getters return it, so any field reads null until it is set, and
 * two fields can share one bean. No constructor is declared, so the implicit no-argument one
 * creates an empty object whose values are filled in afterwards through the setters or by a mapper
 * that works on field names.
 */
package cn.db.model;

public class UserRightsResponse {

    /**
     * Field names keep their mixed case and underscores, and no annotation maps them to other
     * names, so anything that maps by field name matches them exactly as spelled, NetDrive_Priveiw
     * included; renaming a field here breaks that match.
     */
    private NetDriveBean NetDrive_UploadSize;
    private NetDriveBean NetDrive_BatchUploadCount;

    private NetDriveBean NetDrive_BatchDownload;
    private NetDriveBean NetDrive_DownloadSize;
    private NetDriveBean NetDrive_DownloadCount;

    private NetDriveBean NetDrive_PacketCount;
    private NetDriveBean NetDrive_PacketMemberCount;

    /**
     * 全文搜索
     */
    private NetDriveBean NetDrive_FullSearch;

    /**
     * 文件版本控制的版本数量
     */
    private NetDriveBean NetDrive_HistoryVer;

    private NetDriveBean NetDrive_Roaming;

    /**
     * 文件预览
     */
    private NetDriveBean NetDrive_Priveiw;
    /**
     * 高敏感分享
     */
    private NetDriveBean NetDrive_HighShare;

    private NetDriveBean NetDrive_WaterMarkSetting;

    /**
     * Getters hand back the stored reference itself, not a copy, so a caller that changes the
     * returned bean changes this response too.
     */
    public NetDriveBean getNetDrive_PacketMemberCount() {
        return NetDrive_PacketMemberCount;
    }

    /**
     * There is no null check: passing null clears the entry, and the matching getter returns null
     * afterwards.
     */
    public void setNetDrive_PacketMemberCount(NetDriveBean netDrive_PacketMemberCount) {
        NetDrive_PacketMemberCount = netDrive_PacketMemberCount;
    }

    public NetDriveBean getNetDrive_HighShare() {
        return NetDrive_HighShare;
    }

    public void setNetDrive_HighShare(NetDriveBean netDrive_HighShare) {
        NetDrive_HighShare = netDrive_HighShare;
    }

    public NetDriveBean getNetDrive_Priveiw() {
        return NetDrive_Priveiw;
    }

    public void setNetDrive_Priveiw(NetDriveBean netDrive_Priveiw) {
        NetDrive_Priveiw = netDrive_Priveiw;
    }

    public NetDriveBean getNetDrive_PacketCount() {
        return NetDrive_PacketCount;
    }

    public void setNetDrive_PacketCount(NetDriveBean netDrive_PacketCount) {
        NetDrive_PacketCount = netDrive_PacketCount;
    }

    public NetDriveBean getNetDrive_DownloadCount() {
        return NetDrive_DownloadCount;
    }

    public void setNetDrive_DownloadCount(NetDriveBean netDrive_DownloadCount) {
        NetDrive_DownloadCount = netDrive_DownloadCount;
    }

    public NetDriveBean getNetDrive_DownloadSize() {
        return NetDrive_DownloadSize;
    }

    public void setNetDrive_DownloadSize(NetDriveBean netDrive_DownloadSize) {
        NetDrive_DownloadSize = netDrive_DownloadSize;
    }

    public NetDriveBean getNetDrive_Roaming() {
        return NetDrive_Roaming;
    }

    public void setNetDrive_Roaming(NetDriveBean netDrive_Roaming) {
        NetDrive_Roaming = netDrive_Roaming;
    }

    public NetDriveBean getNetDrive_HistoryVer() {
        return NetDrive_HistoryVer;
    }

    public void setNetDrive_HistoryVer(NetDriveBean netDrive_HistoryVer) {
        NetDrive_HistoryVer = netDrive_HistoryVer;
    }

    public NetDriveBean getNetDrive_FullSearch() {
        return NetDrive_FullSearch;
    }

    public void setNetDrive_FullSearch(NetDriveBean netDrive_FullSearch) {
        NetDrive_FullSearch = netDrive_FullSearch;
    }

    public NetDriveBean getNetDrive_BatchUploadCount() {
        return NetDrive_BatchUploadCount;
    }

    public void setNetDrive_BatchUploadCount(NetDriveBean netDrive_BatchUploadCount) {
        NetDrive_BatchUploadCount = netDrive_BatchUploadCount;
    }

    public NetDriveBean getNetDrive_BatchDownload() {
        return NetDrive_BatchDownload;
    }

    public void setNetDrive_BatchDownload(NetDriveBean netDrive_BatchDownload) {
        NetDrive_BatchDownload = netDrive_BatchDownload;
    }

    public NetDriveBean getNetDrive_UploadSize() {
        return NetDrive_UploadSize;
    }

    public void setNetDrive_UploadSize(NetDriveBean netDrive_UploadSize) {
        NetDrive_UploadSize = netDrive_UploadSize;
    }

    public NetDriveBean getNetDrive_WaterMarkSetting() {
        return NetDrive_WaterMarkSetting;
    }

    public void setNetDrive_WaterMarkSetting(NetDriveBean netDrive_WaterMarkSetting) {
        NetDrive_WaterMarkSetting = netDrive_WaterMarkSetting;
    }

    /**
     * Being a static nested class, a bean can be created without an enclosing response, and one
     * instance may be stored in several of the fields above.
     */
    public static class NetDriveBean {

        private String id;
        private String code;
        private String name;
        private String desc;
        private String inputType;
        /**
         * This is kept as text whatever the entry measures; callers that treat it as a count or a
         * size must parse it and cope with null or non-numeric text.
         */
        private String value;
        /**
         * A boxed Long lets an absent value stay null; unboxing it to long without a check throws
         * NullPointerException.
         */
        private Long endDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getInputType() {
            return inputType;
        }

        public void setInputType(String inputType) {
            this.inputType = inputType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }
    }
}
