/*
 * Carries the unread dashboard count, the forFile count and the latest message returned by
 * dashboardUnreadCount.
 */
package com.drarevik.yozocloud.ui.message.network.model

data class UnreadDashboardCountDTO(
    val count: Int,
    val forFile: Int,
    val latestMessage: MessageInfoDto
)
