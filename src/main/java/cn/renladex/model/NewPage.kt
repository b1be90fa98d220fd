/*
 * Holds one page of a paged result: several item lists of the same type, optional navigation
 * numbers, a total count, a mark string and a start index; only totalPages is computed.
 */
package cn.renladex.model

/**
 * 描述：分页实体
 */
data class NewPage<T>(
    val endRow: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val fileArr: List<T>,
    val files: List<T>,
    val list: List<T>,
    val fileList: List<T>,
    val items: List<T>,
    val homeFiles: List<T>,
    val departmentFiles: List<T>,
    val packetFiles: List<T>,
    val joinedShareFiles: List<T>,
    val navigateFirstPage: Int?,
    val navigateLastPage: Int?,
    val navigatePages: Int?,
    val navigatepageNums: MutableList<Int>?,
    val nextPage: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int?,
    val prePage: Int?,
    val size: Int?,
    val startRow: Int?,
    val total: Int = 0,
    val nextMark: String? = null,
    val fromIndex: Int = 0
) {
    /**
     * Uses a fixed page size of 30, not pageSize.
     */
    val totalPages: Int
        get() {
            // A remainder means a partial last page, so 61 gives 3.
            return if (total % 30 > 0) {
                total / 30 + 1
            } else {
                // Exact multiples need no extra page; 0 gives 0.
                total / 30
            }
        }
}
