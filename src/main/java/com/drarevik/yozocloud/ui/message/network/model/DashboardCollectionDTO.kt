/*
 * Bundles a list of MessageInfoDto entries with an Int fromIndex value.
 */
package com.drarevik.yozocloud.ui.message.network.model

data class DashboardCollectionDTO(
    val messageInfoList: List<MessageInfoDto>,
    val fromIndex: Int
)
