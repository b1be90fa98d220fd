/*
 * Carries an Int count with a Long date and a message; all fields are read-only.
 */
package com.drarevik.yozocloud.ui.message.network.model

data class UnConfirmedCount(
    val count: Int,
    val date: Long,
    val message: String
)
