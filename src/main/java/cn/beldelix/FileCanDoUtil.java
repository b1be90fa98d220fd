/*
 * Decides which file actions a menu may offer for one FileInfo, given mFileFromName, the name of
 * the screen asking. Each method returns false once one of its exclusions holds: a zero user or
 * file id, a folder kind, a flag on the file, or a screen name compared by exact string. Many then
 * leave the final answer to the matching check on FileActionUtil.INSTANCE. Some methods never read
 * mFileFromName, and those that call equals on it need it non-null.
 */
package cn.beldelix;

import cn.db.UserCache;
import cn.welrolor.FileInfo;

public class FileCanDoUtil {

    /**
     * 分享
     * */
    public static boolean isShare(String mFileFromName, FileInfo mFileInfo) {
        // Requires a nonzero current user id and file id. Team, department and packet folders are
        // refused, as are files with any enterprise-public, team, manuscript-box or
        // application-PDF mark and files whose sourceType mentions "application.pdf". No
        // FileActionUtil check applies, and mFileFromName is not read.
        if (UserCache.getCurrentUser().getUserId() == 0) {
            return false;
        } else if (mFileInfo.fileId == 0) {
            return false;
        } else if (mFileInfo.isTeamFolder() || mFileInfo.isDepartmentFolder() || mFileInfo.isPacketFolder()
                || mFileInfo.enterprisePub == 1
                || mFileInfo.teamMark == 1 || mFileInfo.manuscriptBoxMark == 1 || mFileInfo.belongApplicationPDF == 1) {
            return false;
        } else if (!YZStringUtil.isEmpty(mFileInfo.sourceType) && mFileInfo.sourceType.contains("application.pdf")) {
            return false;
        } else if (mFileInfo.isDepartmentFile()) {
            return false;
        }
        
        return true;
    }

    /**
     *  重命名
     * */
    public static boolean isRename(String mFileFromName, FileInfo mFileInfo) {
        // After the user id, file id, folder-kind, enterprise, team-mark and PDF checks,
        // FileActionUtil.INSTANCE.canRename decides for everything that remains.
        if (UserCache.getCurrentUser().getUserId() == 0) {
            return false;
        }  else if (mFileInfo.fileId == 0) {
            return false;
        }
        else if (mFileInfo.isTeamFolder() || mFileInfo.isDepartmentFolder() || mFileInfo.isPacketFolder()
                || mFileInfo.enterprisePub == 1
                || mFileInfo.belongApplicationPDF == 1) {
            return false;
        } else if (!YZStringUtil.isEmpty(mFileInfo.sourceType) && mFileInfo.sourceType.contains("application.pdf")) {
            return false;
        }else if (mFileInfo.isEnterprisePub()) {
            return false;
        } else if(mFileInfo.isTeamMark()){
            return false;
        }else if (!YZStringUtil.isEmpty(mFileInfo.sourceType) && mFileInfo.sourceType.contains("application.pdf")) {
            return false;
        }else if(!FileActionUtil.INSTANCE.canRename(mFileInfo)){
            return false;
        }

        return true;
    }
    
    /**
     * 下载
     * */
    public static boolean isDownLoad(String mFileFromName, FileInfo mFileInfo) {

        // Unlike isShare, there is no user-id check. Application folders, id 0, trashed items, the
        // listed folder kinds and enterprise or team marks are refused before
        // FileActionUtil.INSTANCE.canDownLoad decides.
        if(mFileInfo.isApplicationFolder()){
       return false;
        }else if (mFileInfo.fileId == 0) {
            return false;
        }
        else if (mFileInfo.inTrash == 1) {
            return false;
        }


         if (mFileInfo.isTeamFolder() || mFileInfo.isDepartmentFolder() || mFileInfo.isPacketFolder() || mFileInfo.enterprisePub == 1) {
            return false;
        }else if (mFileInfo.inTrash == 1) {
            return false;
        }  else if(mFileInfo.isEnterprisePub()){
            return false;
        } else if(mFileInfo.isTeamMark()){
             return false;
         }else if(!FileActionUtil.INSTANCE.canDownLoad(mFileInfo)){
             return false;
           }

        return true;
    }


    /**
     * 移动
     * */

    public static boolean isMove(String mFileFromName, FileInfo mFileInfo) {
        // canMove is asked first, and its answer is returned unless an exclusion below applies.
        // Enterprise-public or team-marked files turn falg false. The listed screens, and items
        // with inMyJoin equal to 1, return false at once.
        boolean falg = FileActionUtil.INSTANCE.canMove(mFileInfo);

       if(mFileInfo.isEnterprisePub()){
            falg = false;
        } else if(mFileInfo.isTeamMark()){
            falg = false;
        }else if(mFileFromName.equals("EmailBoxListActivity")) {
            //邮件文件列表页面        不显示移动
            return false;
        }
        else if(mFileFromName.equals("EmailBoxFileActivity")) {
            //邮件文件列表页面        不显示移动
            return false;
        }
        else if(mFileFromName.equals("FocusFileFragment")) {
            //关注页面                不显示移动
            return false;
        }
        else if(mFileFromName.equals("TheLastFragment")) {
            //最近访问页面            不显示移动
            return false;
        }
        else if(mFileFromName.equals("ShareFileFragment")) {
            //我分享的界面           不能移动
            return false;
        }
        else if(mFileInfo.inMyJoin== 1) {
            //我加入的                 不能移动  这里用这个字段判读
            return false;
        }


        return falg;
    }


    /**
     * 复制
     * */
    public static boolean isCopy(String mFileFromName, FileInfo mFileInfo) {
        // Refuses application folders, id 0, application-PDF files, the folder kinds and
        // enterprise or team marks. It then refuses a fixed list of screens, including both search
        // screens, and finally defers to FileActionUtil.INSTANCE.canCopy.
        if(mFileInfo.isApplicationFolder()){
            return false;
        }else if (mFileInfo.fileId == 0) {
            return false;
        }
        else if (mFileInfo.belongApplicationPDF == 1) {
            return false;
        }
        else if (mFileInfo.isTeamFolder() || mFileInfo.isDepartmentFolder() || mFileInfo.isPacketFolder() || mFileInfo.enterprisePub == 1
                || mFileInfo.isEnterprisePub() || mFileInfo.isTeamMark()) {
            return false;
        } else if(mFileFromName.equals("EmailBoxListActivity")) {
            //邮件文件列表页面        不显示复制
            return false;
        }
        else if(mFileFromName.equals("EmailBoxFileActivity")) {
            //邮件文件列表页面        不显示复制
            return false;
        }
        else if(mFileFromName.equals("FocusFileFragment")) {
            //关注页面                不显示复制
            return false;
        }
        else if(mFileFromName.equals("TheLastFragment")) {
            //最近访问页面            不显示复制
            return false;
        }
        else if(mFileFromName.equals("ShareFileFragment")) {
            //我分享的界面            不显示复制
            return false;
        }
        else if(mFileFromName.equals("ShareFileFragmentOther")) {
            //其他人分享的界面        不显示复制
            return false;
        }else if(mFileFromName.equals("SearchFileActivity")){
            //搜索页面 只要选择文件 复制就不显示
            return false;
        }else if(mFileFromName.equals("TagSearchResultActivity")){
            //标签搜索页面 只要选择文件 复制就不显示
            return false;
        }
        else if(!FileActionUtil.INSTANCE.canCopy(mFileInfo)){
            //这个字段过来判断文件可不可以复制
            return false;
        }

        return true;
    }

    /**
     * 设置标签
     * */
    public static boolean isSetLabel(String mFileFromName, FileInfo mFileInfo) {

        // Depends only on the account: enterprise accounts never get labels, and both arguments
        // are ignored.
        if (CommonFunUtil.isEnterprise()) {
            return false;
        }

        return true;
    }

    /**
     *  记录
     * */

    public static boolean isFileLog(String mFileFromName, FileInfo mFileInfo) {

        // canFileLog is evaluated before the screen check, so it runs even when
        // EmailBoxListActivity will hide the entry.
        boolean  flag = FileActionUtil.INSTANCE.canFileLog(mFileInfo);


        if(mFileFromName.equals("EmailBoxListActivity")) {
            //邮件文件列表页面        不显示记录
            return false;
        }

        return flag;
    }

    /**
     * 邮件
     * */

    public static boolean isMail(String mFileFromName, FileInfo mFileInfo) {
        // The answer comes from FileActionUtil.INSTANCE.canDelete, the same check isDelete adds on
        // the search screen; the screen name is ignored.
        return FileActionUtil.INSTANCE.canDelete(mFileInfo);
    }

    /**
     *版本
     * */

    public static boolean isDir(String mFileFromName, FileInfo mFileInfo) {
        // Returns whether FileActionUtil.INSTANCE allows listing the file's old versions.
        return FileActionUtil.INSTANCE.canListOldVersions(mFileInfo);
    }

    /**
     * 详情
     * */

    public static boolean isDetail(String mFileFromName, FileInfo mFileInfo) {
        // Reads the file's isPreview flag directly.
        return mFileInfo.isPreview;
    }

    /**
     *删除
     * */

    public static boolean isDelete(String mFileFromName, FileInfo mFileInfo) {
        // isCanDelete gives the base answer on every screen. Only on SearchFileActivity is
        // FileActionUtil.INSTANCE.canDelete also required.
        boolean flag = isCanDelete(mFileFromName, mFileInfo);
        if(mFileFromName.equals("SearchFileActivity")){

            if(!FileActionUtil.INSTANCE.canDelete(mFileInfo)){
                return false;
            }
        }
        return flag;
    }

    /**
     * Refuses enterprise-public or team-marked files, the FocusFileFragment screen, and files
     * whose sourceType mentions "application.pdf"; anything else may be deleted.
     */
    public static boolean isCanDelete(String mFileFromName, FileInfo fileInfo) {
        if (fileInfo.isEnterprisePub() || fileInfo.isTeamMark()){
            return false;
        }
        if (mFileFromName.equals("FocusFileFragment")) {
            return false;
        } else if (!YZStringUtil.isEmpty(fileInfo.sourceType) && fileInfo.sourceType.contains("application.pdf")) {
            return false;
        } else {
            return true;
        }
    }
}
