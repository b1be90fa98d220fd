/*
 * Holds one page of packet members with paging fields; totalPages derives the page count from the
 * string total at ten per page, ignoring pageSize.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class PacketMemberListDTO(
    val total: String? = null,
    val list: List<PacketMemberDTO>? = null,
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
    val startRow: Int
){
    val totalPages: Int
        get() {
            // Throws if total is null or not numeric.
            val t = total!!.toInt()
            // Rounds up: total 25 gives 2 plus 1 for remainder 5, so 3 pages; total 20 gives
            // exactly 2.
            return if(t%10>0) t/10+1 else t/10
        }
}
