/*
 * Models a member of a packet folder and ranks it against a given owner ID and the cached current
 * user, keeping the rank in the mutable level field.
 */
package com.drarevik.yozocloud.ui.team.network.model

import cn.db.UserCache

data class PacketMemberDTO(
    val folderId: String? = null,
    val joinTime: Long? = null,
    val joined: Int? = null,
    val memberId: String? = null,
    val userId: Long? = null,
    val userName: String? = null,
    val roleName: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val roleId: String? = null,
    var level: Int? = 0,
) {
    // -1 owner, 0 current user, 1 role "1", 3 role "2", 2 role "3"
    fun getLevel(owner: String): Int {

        if (userId==null){
            return 0
        }
        // A non-numeric owner throws here, and the owner check runs first, so an owner who is also
        // the current user gets -1.
        val own = owner.toLong()
        if (userId == own) {
            level = -1
        } else if (userId ==UserCache.getCurrentUser().userId) {
            level = 0
        } else if (roleId == "1") {
            level = 1
        } else if (roleId == "2") {
            level = 3
        } else if (roleId == "3") {
            level = 2
        }
        // If no branch matches, level keeps its earlier value, which is 0 by default.
        return level!!
    }
}
