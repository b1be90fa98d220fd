/*
 * Builds the ordered list of actions offered in the "more" menu for one file, opened from a screen
 * named by fileFromName. The constructor runs each check once, in a fixed order, and each check
 * appends a FileMoreWork made of a numeric id and a label when the action is allowed. So the list
 * order is the menu order. Most checks defer to FileCanDoUtil, FileActionUtil or OperateFileUtils,
 * while the isPreview flag blocks several entries and is the only way the details entry is added.
 */
package com.drarevik.yozocloud.ui.file.util;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.FileCanDoUtil;

import com.drarevik.yozocloud.model.file.FileMoreWork;
import com.drarevik.yozocloud.utils.OperateFileUtils;

import java.util.ArrayList;
import java.util.List;

public class FileMoreWorkUtil {

    /**
     * Filled only in the constructor; getFileWorkList hands back this same instance, not a copy.
     */
    private List<FileMoreWork> mList;
    private FileInfo mFileInfo;
    /**
     * Compared against exact screen names such as "SearchFileActivity"; it must not be null
     * because isFileLog calls equals on it for every file.
     */
    private String mFileFromName;

    public FileMoreWorkUtil(FileInfo fileInfo,String fileFromName){
        this.mFileInfo = fileInfo;
        this.mFileFromName = fileFromName;
        mList = new ArrayList<>();

        // The ids do not follow list order: copy (5) is added before move (4), so callers should
        // branch on the id rather than the position.
        isShare();//共享
        isRename();//重命名
        isDownLoad();//下载
        isCopy();//创建副本
        isMove();//移动至
        isSetLabel();//设标签
        isDir();//历史版本
        isDetail();//文件详情
        isFileLog();//文件日志
        isMail();
        isDelete();//删除（放进最底部，每个入口情况不一样做法不一样）
    }



    public List<FileMoreWork> getFileWorkList(){
        return mList;
    }


    /**分享*/
    private void isShare() {
        // Preview files never get the share entry.
        if (mFileInfo.isPreview){
            return;
        }
        // An empty string is passed instead of the screen name, so the share decision does not
        // depend on which screen opened the menu.
        boolean isPri = FileCanDoUtil.isShare("",mFileInfo);
        if (isPri){
            mList.add(new FileMoreWork(0,"共享"));
        }
    }

    /**重命名*/
    private void isRename() {
        boolean isRen = FileCanDoUtil.isRename(mFileFromName,mFileInfo);
        if (isRen){
            mList.add(new FileMoreWork(1,"重命名"));
        }
    }

    /**置顶*/
    private void isStick() {
        //我的企业，所有公开、团队入口都不能置顶
        if (mFileInfo.isEnterprisePub() ||mFileInfo.isTeamMark()){
            return;
        }
        if (mFileInfo.isPreview){
            return;
        }
        //邮箱不可以
        if (mFileFromName.equals("EmailBoxListActivity")){
            return;
        }else if (mFileFromName.equals("EmailBoxFileActivity")) {
            return;
        }
        if (mFileFromName.equals("FocusFileFragment")){
            return;
        }
        if (mFileFromName.equals("TagSearchResultActivity")){
            return;
        }
        if (mFileFromName.equals("TheLastFragment")){
            return;
        }
        if (mFileFromName.equals("SearchFileActivity")){
            return;
        }

        CommonFunUtil.isEnterprise();
    }

    /**下载*/
    private void isDownLoad() {
        boolean isDow = FileCanDoUtil.isDownLoad(mFileFromName,mFileInfo);
        if (isDow){
            mList.add(new FileMoreWork(3,"下载"));
        }
    }

    /**移动至*/
    private void isMove(){
        boolean isMov = FileCanDoUtil.isMove(mFileFromName,mFileInfo);
        if (isMov){
            mList.add(new FileMoreWork(4,"移动至"));
        }
    }

    /**创建副本*/
    private void isCopy() {
        boolean isCop = FileCanDoUtil.isCopy(mFileFromName,mFileInfo);
        if (isCop){
            mList.add(new FileMoreWork(5,"创建副本"));
        }
    }

    /**设标签*/
    private void isSetLabel() {
        // In enterprise mode labels are never offered; otherwise every non-preview file gets the
        // entry without a further permission check.
        if (CommonFunUtil.isEnterprise()){
            return;
        }
        if (mFileInfo.isPreview){
            return;
        }
        mList.add(new FileMoreWork(6,"设标签"));
    }

    /**文件日志*/
    private void isFileLog() {
        // The email box list screen never shows the log, whatever FileCanDoUtil would answer.
        if (mFileFromName.equals("EmailBoxListActivity")){
            return;
        }
        boolean isLog = FileCanDoUtil.isFileLog(mFileFromName,mFileInfo);
        if (isLog){
            mList.add(new FileMoreWork(7,"文件日志"));
        }
    }

    private void isMail() {
        FileActionUtil.INSTANCE.canDelete(mFileInfo);
    }

    /**历史版本*/
    private void isDir(){
        if (mFileInfo.isPreview){
            return;
        }
        if (!FileActionUtil.INSTANCE.canListOldVersions(mFileInfo)){
            return;
        }
        mList.add(new FileMoreWork(10,"历史版本"));
    }

    /**文件详情*/
    private void isDetail() {
        // This is the reverse of the other checks: the details entry is added only for preview
        // files.
        if (mFileInfo.isPreview){
            mList.add(new FileMoreWork(11,"文件详情"));
        }
    }

    /**删除*/
    private void isDelete(){
        if (mFileInfo.isPreview){
            return;
        }
        // In search results a file with joined equal to 1 gets no delete entry, before
        // OperateFileUtils is consulted.
        if (mFileFromName.equals("SearchFileActivity") && mFileInfo.joined == 1){
            return;
        }
        // OperateFileUtils supplies the whole entry, id and label included, or null when delete is
        // not allowed.
        FileMoreWork work = OperateFileUtils.isDelete(mFileFromName, mFileInfo);
        if (work != null){
            mList.add(work);
        }
    }

}
