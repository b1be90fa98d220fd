package cn.drarilia

import com.google.common.math.IntMath

/**
 * 权限相关字段信息
 *
 * 基础层面权限
 * PermissionMaskREAD                 0x00000001
 * PermissionMaskCOMMENT              0x00000002
 * PermissionMaskCREATEFOLDER         0x00000004
 * PermissionMaskSHARE                0x00000008
 * PermissionMaskMOVE                 0x00000010
 * PermissionMaskDOWNLOAD             0x00000020
 * PermissionMaskCOPY                 0x00000040
 * PermissionMaskSTICKTOTOP           0x00000080
 * PermissionMaskDELETE               0x00000100
 * PermissionMaskRENAME               0x00000200
 * PermissionMaskUPLOAD               0x00000400
 * PermissionMaskUPLOADVERSION        0x00000800
 * PermissionMaskLISTALLVERSION       0x00001000
 * PermissionMaskSETCURRENTVERSION    0x00002000
 * PermissionMaskLEAVESHARE           0x00004000
 * PermissionMaskCREATECOMMENT        0x00008000
 * PermissionMaskDELETECOMMENT        0x00010000
 * PermissionMaskSETCOMMENTFINISH     0x00020000
 * PermissionMaskSETTAG               0x00040000
 * PermissionMaskSETFILELOG           0x00080000  文件日志
 * PermissionMaskSETONLYUPLOAD        0x00100000  仅上传
 * PermissionMaskSETEVALUATE          0x00200000  评价
 * PermissionMaskUNLOCK               0x00400000  解锁
 * PermissionMaskMANAGEFILEPERMISSION 0x00800000  管理文件权限
 * PermissionMaskPRINT                0x01000000  打印
 *
 * 特殊层面权限
 * PermissionMaskMANAGESECRET         0x00008000
 *
 */
enum class FileActionConstants(var action: Long) {
    /**
     * Each value is a single bit, so permissions combine with OR and are tested with AND.
     */
    PermissionMaskREAD(1L),//读取文件内容
    PermissionMaskCOMMENT(2L),//查看评论
    PermissionMaskCREATEFOLDER(4L),//新建文件夹
    PermissionMaskSHARE(8L),//分享文件或文件夹
    PermissionMaskMOVE(16L), //移动文件或文件夹
    PermissionMaskDOWNLOAD(32L), //下载文件
    PermissionMaskCOPY(64L), //拷贝文件或文件复制
    PermissionMaskSTICKTOTOP(128L), //置顶
    PermissionMaskDELETE(256L), //删除文件或文件夹
    PermissionMaskRENAME(512L),//重命名
    PermissionMaskUPLOAD(1024L),//上传文件
    /**
     * 4 * 512 = 2048 = 0x800, the bit after UPLOAD's 0x400.
     */
    PermissionMaskUPLOADVERSION(4 * 512L), //上传新版本
    PermissionMaskLISTALLVERSION(4 * 1024L), //显示所有版本
    PermissionMaskSETCURRENTVERSION(8 * 1024L), //设置当前版本
    PermissionMaskLEAVESHARE(16 * 1024L), //退出共享
    PermissionMaskCREATECOMMENT(32 * 1024L), //新建评论
    PermissionMaskDELETECOMMENT(64 * 1024L), //删除评论
    PermissionMaskSETCOMMENTFINISH(128 * 1024L), //设置评论完结状态
    PermissionMaskSETTAG(256 * 1024L), //设置标签
    /**
     * IntMath.pow works in Int, so 2^24 fits; an exponent above 30 would not fit a positive Int.
     */
    PermissionMaskSETFILELOG(IntMath.pow(2, 19).toLong()),// 文件日志
    PermissionMaskSETONLYUPLOAD(IntMath.pow(2, 20).toLong()),//  设置仅上传文件
    PermissionMaskSETEVALUATE(IntMath.pow(2, 21).toLong()),//  设置评价
    PermissionMaskUNLOCK(IntMath.pow(2, 22).toLong()),//  设置解锁
    PermissionMaskMANAGEFILEPERMISSION(IntMath.pow(2, 23).toLong()),//  管理文件权限
    PermissionMaskPRINT(IntMath.pow(2, 24).toLong()),//  打印
    /**
     * 2^15 = 0x8000, the same bit as PermissionMaskCREATECOMMENT; the header lists it as a
     * special-layer permission.
     */
    PermissionMaskMANAGESECRET(IntMath.pow(2, 15).toLong()),
}
