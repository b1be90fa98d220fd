/*
 * Carries page number, page size and sort options for a search; by default there are 30 per page
 * sorted by mTime.
 */
package cn.renladex.model

data class SearchPage(
    val pageNum: Int? = null,
    val page: Int? = null,
    val pageSize: Int = 30,
    val trashType: Int? = null,
    val sortField: String? = "mTime",
    val sortWay: Boolean = false
)
