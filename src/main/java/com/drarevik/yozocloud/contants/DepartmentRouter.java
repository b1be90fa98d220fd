/*
 * Holds the remote method names for department operations, all under netDrive.enterpriseHandler.
 * The private constructor leaves this class as a holder of constants only.
 */
package com.drarevik.yozocloud.contants;

public class DepartmentRouter
{
    private DepartmentRouter()
    {
    }

    public static final String getAllDepartmentsByMember = "netDrive.enterpriseHandler.getAllDepartmentsByMember"; // 获取成员的部门
    /**
     * The constant is named for folders, but its value is the getMyDepartments method.
     */
    public static final String getMyDepartmentFolders = "netDrive.enterpriseHandler.getMyDepartments"; //获取我的部门文件列表
    public static final String getSubDepartments = "netDrive.enterpriseHandler.getSubDepartments"; //获取子部门
      /**
       * Its value follows the same prefix rule as the others: the handler path plus
       * getMyDepartmentActions.
       */
      public static final String getMyDepartmentActions = "netDrive.enterpriseHandler.getMyDepartmentActions";
    public static final String getDepartmentByFolderId = "netDrive.enterpriseHandler.getDepartmentByFolderId"; //根据文件夹id获取部门信息
    public static final String getDepartmentDetailInfo = "netDrive.enterpriseHandler.getDepartmentDetailInfo"; //根据部门ID获取部门详细信息
    public static final String getDepartmentSpaceInfo = "netDrive.enterpriseHandler.getDepartmentSpaceInfo"; //获取部门空间信息
    public static final String getDepartmentMembers = "netDrive.enterpriseHandler.getDepartmentMembers"; //获取部门成员信息
}
