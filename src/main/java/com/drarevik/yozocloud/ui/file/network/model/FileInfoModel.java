package com.drarevik.yozocloud.ui.file.network.model;

import cn.welrolor.FileInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FileInfoModel implements Serializable {

    public int total;//团队总文件数量（包括文件夹）
    public int pages;//一共多少页
    public Long did;//父目录id
    public String dirName;//当前路径name
    public FileInfo fileInfo;//父文件信息
    public ResultSetDTO resultSet;
    public String nextMark;
    //返回结果
    public List<FileInfo> items;
    public List<FileInfo> fileArr;
    public List<FileInfo> list;
    public List<FileInfo> departmentFiles;
    public List<FileInfo> homeFiles;
    public List<FileInfo> joinedShareFiles;
    public List<FileInfo> packetFiles;
    public List<FileInfo> pathChildFiles;

    /**
     * The nested types implement Serializable so that serializing the outer model does not fail on
     * resultSet.
     */
    @Data
    public static class ResultSetDTO implements Serializable {

        public DefaultsDTO defaults;
        public List<FileInfo> fileInfos;
        public UserNamesDTO userNames;

        @Data
        public static class DefaultsDTO implements Serializable {

            public int departmentId;
            public int actions;
            public int teamMark;//TeamMark	int	职责
            public int commentCount;//评论数量
            public int isSharing;
            public int inMyFocus;
            public int currentVersion;//当前版本
            public int roleId;
            public String enterpriseId;
            public String creatorName;//上次编辑人
            public int enterprisePub;//EnterprisePub	int	是否分享全企业
            public int type;
            public String path;
            public int inMyFavorite;
            public int latestVer; //对应当前版本记录（历史外链）
            public int subChildNum;//下一级文件数量
            public int belongTeam;//所属团队
            public int fileSize;//文件大小 /1024kb
            public int status;
            public int stickontop;//是否置顶
            public long stickTime;//置顶时间
            public int accessCount;
            public int unreadFileCount;
            public String pinyin;//目录或文件 名称拼音排序  英文在前  文件夹在前 中文在后 文件夹在后  无视大小写
            public int inShare;//是否是外部连接（团队每个数据都有分享连接）1外链 ，0非外链
            public int evaluationStatus;//评估状态 评估后 0未评估，1评估，2审核中
            public int isMsBox;//为小文件或联想文件夹 为1
            public int lockedByUser;//文件被锁定用户
            public int permission;//越小权限越大，0 为文件所用者
            public int belongPacket; //文件包才存在 为1
            public int belongApplicationPDF;//pdf文件 为1
            public int canManageMember;//深化文件夹 为1（团队下深化文件夹意味着具有全团队权限）
        }

        @Data
        public static class UserNamesDTO implements Serializable {

            public String additionalProp1;
            public String additionalProp2;
            public String additionalProp3;
        }
    }

    // Page count is derived from total at 10 entries per page
    public int getPages() {
        // This getter reads only total and never the pages field; since it exists, @Data generates
        // no getter for pages, so a value set through setPages is never returned here.
        int pages;
        // A partial last page counts as a page: total 25 gives 25/10+1 = 3, total 20 gives 2,
        // total 0 gives 0. A negative total has no positive remainder and truncates toward zero,
        // so -15 gives -1.
        if ((total % 10) > 0) {
            pages = total / 10 + 1;
        } else {
            pages = total / 10;
        }
        return pages;
    }
}
