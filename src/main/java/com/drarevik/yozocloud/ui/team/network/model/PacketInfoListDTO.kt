/*
 * Models one page of packet entries with its paging fields, and computes a page count from the
 * total string at ten entries per page.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class PacketInfoListDTO(
    val total: String? = null,
    val list: List<PacketInfoDTO>? = null,
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,

    ) {
    // Page count for 10 entries per page
    fun getTotalPages():Int{
        // A null total throws here; "25" gives 25 / 10 + 1 = 3 pages and "20" gives 2.
        return if (total!!.toInt() % 10 > 0) {
            total.toInt() / 10 + 1
        } else {
            total.toInt() / 10
        }
    }
}
