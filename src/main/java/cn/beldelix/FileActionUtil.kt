/*
 * Decides, per file or folder, whether an action may be offered, mostly by testing the FileInfo
 * actions bit field against a mask from FileActionConstants. Each check is a separate, stateless
 * function. Several also read the current user from UserCache and return false when that user's id
 * is 0. Some also reject a fileId of 0, or folder kinds such as team, department and packet
 * folders, before any mask is tested. Results depend on the UserCache state at call time, so the
 * same FileInfo can give different answers after the cached user changes.
 */
package cn.beldelix

import cn.drarilia.FileActionConstants
import cn.db.UserCache
import cn.welrolor.FileInfo

object FileActionUtil {
    /**
     * 读
     */
    fun canRead(mFileInfo: FileInfo): Boolean {
        // A permission holds only when every bit of the mask is set in actions. With actions
        // 0b0110 and mask 0b0100, the and gives 0b0100, which equals the mask, so the result is
        // true; with mask 0b1001 it gives 0b0000, so false. Most methods below use this same test.
        return (mFileInfo.actions and FileActionConstants.PermissionMaskREAD.action) == FileActionConstants.PermissionMaskREAD.action
    }

    /**
     * 新建文件夹
     */
    fun canCreateFolder(mFileInfo: FileInfo): Boolean {
        // The user check runs first, so a current user id of 0 gives false whatever the actions
        // bits hold.
        return if (UserCache.getCurrentUser().userId == 0L) {
            false
        } else {
            (mFileInfo.actions and FileActionConstants.PermissionMaskCREATEFOLDER.action) == FileActionConstants.PermissionMaskCREATEFOLDER.action
        }
    }

    /**
     * 分享
     */
    fun canShare(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSHARE.action) == FileActionConstants.PermissionMaskSHARE.action
    }

    /**
     * 外链分享
     */
    fun canShareLink(mFileInfo: FileInfo): Boolean {
        // Uses the same SHARE mask as canShare, so both return the same result for any FileInfo.
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSHARE.action) == FileActionConstants.PermissionMaskSHARE.action
    }

    /**
     * 邀请协作
     */
    fun canCooperate(mFileInfo: FileInfo): Boolean {
        // Never reads the actions bits; the result comes only from the user id, the file id, the
        // folder-kind flags and enterprisePub, where a value of 1 rejects.
        if (UserCache.getCurrentUser().userId == 0L) return false
        if (mFileInfo.fileId == 0L) return false
        return !mFileInfo.isTeamFolder && !mFileInfo.isDepartmentFolder && !mFileInfo.isPacketFolder && mFileInfo.enterprisePub != 1
    }

    /**
     * 管理分享
     */
    fun canManageShare(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSHARE.action) == FileActionConstants.PermissionMaskSHARE.action
    }

    /**
     * 移动
     */
    fun canMove(mFileInfo: FileInfo): Boolean {
        // Both guards return before the mask test, so the MOVE bit matters only for a nonzero user
        // id and a nonzero file id.
        if (UserCache.getCurrentUser().userId == 0L) return false
        if (mFileInfo.fileId == 0L) return false
        return (mFileInfo.actions and FileActionConstants.PermissionMaskMOVE.action) == FileActionConstants.PermissionMaskMOVE.action
    }

    /**
     * 下载
     */
    fun canDownLoad(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskDOWNLOAD.action) == FileActionConstants.PermissionMaskDOWNLOAD.action
    }

    /**
     * 复制
     */
    fun canCopy(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskCOPY.action) == FileActionConstants.PermissionMaskCOPY.action
    }

    /**
     * 置顶
     */
    fun canStickTop(mFileInfo: FileInfo): Boolean {
        if (UserCache.getCurrentUser().userId == 0L) return false
        if (mFileInfo.fileId == 0L) return false
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSTICKTOTOP.action) == FileActionConstants.PermissionMaskSTICKTOTOP.action
    }

    /**
     * 删除
     */
    fun canDelete(mFileInfo: FileInfo): Boolean {
        if (UserCache.getCurrentUser().userId == 0L) return false
        if (mFileInfo.fileId == 0L) return false
        // Folder kind and enterprisePub take priority over the DELETE bit: a team folder with that
        // bit set still returns false.
        return if (mFileInfo.isTeamFolder || mFileInfo.isDepartmentFolder || mFileInfo.isPacketFolder || mFileInfo.enterprisePub == 1) {
            false
        } else (mFileInfo.actions and FileActionConstants.PermissionMaskDELETE.action) == FileActionConstants.PermissionMaskDELETE.action
    }

    /**
     * 解锁
     */
    fun canUnLock(mFileInfo: FileInfo): Boolean {
        // Tests the UPLOADVERSION mask, so it agrees with canUploadVersion for every input.
        return (mFileInfo.actions and FileActionConstants.PermissionMaskUPLOADVERSION.action) == FileActionConstants.PermissionMaskUPLOADVERSION.action
    }

    /**
     * 重命名
     */
    fun canRename(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskRENAME.action) == FileActionConstants.PermissionMaskRENAME.action
    }

    /**
     * 上传
     */
    fun canUpload(mFileInfo: FileInfo): Boolean {
        // An application folder is refused even when the UPLOAD bit is set.
        return if (mFileInfo.isApplicationFolder) {
            false
        } else {
            (mFileInfo.actions and FileActionConstants.PermissionMaskUPLOAD.action) == FileActionConstants.PermissionMaskUPLOAD.action
        }
    }

    /**
     * 文件上传新版本、文件解锁
     */
    fun canUploadVersion(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskUPLOADVERSION.action) == FileActionConstants.PermissionMaskUPLOADVERSION.action
    }

    /**
     * 查看旧版本
     */
    fun canListOldVersions(mFileInfo: FileInfo): Boolean {
        // A directory, whose type equals FileInfo.FileTypeDir, always gets false; other types fall
        // through to the LISTALLVERSION bit.
        return if (mFileInfo.type == FileInfo.FileTypeDir) {
            false
        } else {
            (mFileInfo.actions and FileActionConstants.PermissionMaskLISTALLVERSION.action) == FileActionConstants.PermissionMaskLISTALLVERSION.action
        }
    }

    /**
     * 设置某版本为当前聚焦版本
     */
    fun canSetCurrentVersion(mFileInfo: FileInfo): Boolean {
        // The user guard and the directory check must both pass before the SETCURRENTVERSION bit
        // is read.
        if (UserCache.getCurrentUser().userId == 0L) return false
        return if (mFileInfo.type == FileInfo.FileTypeDir) {
            false
        } else {
            (mFileInfo.actions and FileActionConstants.PermissionMaskSETCURRENTVERSION.action) == FileActionConstants.PermissionMaskSETCURRENTVERSION.action
        }
    }

    /**
     * 离开共享
     */
    fun canLeaveShare(mFileInfo: FileInfo): Boolean {
        // Only department folders are excluded here; team and packet folders still depend on the
        // LEAVESHARE bit.
        return if (mFileInfo.isDepartmentFolder) {
            false
        } else {
            (mFileInfo.actions and FileActionConstants.PermissionMaskLEAVESHARE.action) == FileActionConstants.PermissionMaskLEAVESHARE.action
        }
    }

    /**
     * 创建批注
     */
    fun canCreateComment(mFileInfo: FileInfo): Boolean {
        // The comment, tag and evaluate checks share this shape: a user id of 0 gives false before
        // the mask is read.
        return if (UserCache.getCurrentUser().userId == 0L) false else (mFileInfo.actions and FileActionConstants.PermissionMaskCREATECOMMENT.action) == FileActionConstants.PermissionMaskCREATECOMMENT.action
    }

    /**
     * 删除批注
     */
    fun canDeleteComment(mFileInfo: FileInfo): Boolean {
        return if (UserCache.getCurrentUser().userId == 0L) false else (mFileInfo.actions and FileActionConstants.PermissionMaskDELETECOMMENT.action) == FileActionConstants.PermissionMaskDELETECOMMENT.action
    }

    /**
     * 完成批注
     */
    fun canFinishComment(mFileInfo: FileInfo): Boolean {
        return if (UserCache.getCurrentUser().userId == 0L) false else (mFileInfo.actions and FileActionConstants.PermissionMaskSETCOMMENTFINISH.action) == FileActionConstants.PermissionMaskSETCOMMENTFINISH.action
    }

    /**
     * 管理标签
     */
    fun canManageTag(mFileInfo: FileInfo): Boolean {
        return if (UserCache.getCurrentUser().userId == 0L) false else (mFileInfo.actions and FileActionConstants.PermissionMaskSETTAG.action) == FileActionConstants.PermissionMaskSETTAG.action
    }

    /**
     * 文件操作日志
     */
    fun canFileLog(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSETFILELOG.action) == FileActionConstants.PermissionMaskSETFILELOG.action
    }

    /**
     * 仅上传
     */
    fun isOnlyUpload(mFileInfo: FileInfo): Boolean {
        // Reports a mode rather than an action, but is computed with the same all-bits-set test on
        // the SETONLYUPLOAD mask.
        return (mFileInfo.actions and FileActionConstants.PermissionMaskSETONLYUPLOAD.action) == FileActionConstants.PermissionMaskSETONLYUPLOAD.action
    }

    /**
     * 设置评估
     */
    fun canFileEvaluate(mFileInfo: FileInfo): Boolean {
        return if (UserCache.getCurrentUser().userId == 0L) false else (mFileInfo.actions and FileActionConstants.PermissionMaskSETEVALUATE.action) == FileActionConstants.PermissionMaskSETEVALUATE.action
    }

    /**
     * 打印
     */
    fun canPrint(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskPRINT.action) == FileActionConstants.PermissionMaskPRINT.action
    }

    /**
     * 管理密级
     */
    fun canManageSecret(mFileInfo: FileInfo): Boolean {
        return (mFileInfo.actions and FileActionConstants.PermissionMaskMANAGESECRET.action) == FileActionConstants.PermissionMaskMANAGESECRET.action
    }

    /**
     * 稿件箱：仅创建者或所有者
     */
    fun canMSBox(mFileInfo: FileInfo): Boolean {
        // Ignores actions. True needs manuscriptBoxMark equal to 1 and the current user id equal
        // to creatorId or ownerId, so with creatorId 5, ownerId 9 and user 9 it returns true.
        return mFileInfo.manuscriptBoxMark == 1 && (UserCache.getCurrentUser().userId == mFileInfo.creatorId || UserCache.getCurrentUser().userId == mFileInfo.ownerId)
    }

    /**
     * PDF文件支持PDF_CHANGE_WORD功能
     */
    fun canPDFChangeWord(mFileInfo: FileInfo): Boolean {
        // Requires the current user to be the owner. It then lowercases the extension that
        // YZBaseFileUtil.getFileExtension returns for the name and checks for the substring pdf,
        // so an extension of PDF passes.
        return UserCache.getCurrentUser().userId == mFileInfo.ownerId && YZBaseFileUtil.getFileExtension(mFileInfo.name).lowercase().contains(
            "pdf")
    }
}
