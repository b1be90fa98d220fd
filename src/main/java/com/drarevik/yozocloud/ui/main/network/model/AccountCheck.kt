/*
 * Response body of the account check, carrying only a numeric type.
 */
package com.drarevik.yozocloud.ui.main.network.model

data class AccountCheck(val type: Int)
