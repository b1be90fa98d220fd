/*
 * Describes one participant entry of a file's invitation list; every field defaults to null, and
 * five of them are var, so they can change after construction.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class FileInvitationListModel(
    val babelshareId: String? = null,
    val confirmed: Int? = null,
    val invited: Int? = null,
    val name: String? = null,
    var participantId: String? = null,
    var participantName: String? = null,
    val participantType: Int? = null,
    val permission: Int? = null,
    var roleId: Long? = null,
    var avatar: String? = null,
    var roleName: String? = null,


    )
