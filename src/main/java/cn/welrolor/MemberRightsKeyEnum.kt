/*
 * Lists eleven fixed rights keys, each prefixed NetDrive_, and their declaration order sets each
 * constant's ordinal.
 */
package cn.welrolor

enum class MemberRightsKeyEnum{
    NetDrive_HighShare,
    NetDrive_FullSearch,
    NetDrive_LogoUpdate,
    NetDrive_SpaceDistribute,
    NetDrive_PacketTransfer,
    NetDrive_WaterMarkerUpdate,
    NetDrive_FileTransfer,
    NetDrive_AccessLog,
    NetDrive_RoleRights,
    NetDrive_PacketNotice,
    NetDrive_CorpNotice
}
