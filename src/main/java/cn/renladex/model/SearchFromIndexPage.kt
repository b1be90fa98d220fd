/*
 * Carries paged query options for a search; by default the limit is 30 and the sort field is
 * mTime.
 */
package cn.renladex.model

data class SearchFromIndexPage(
    val limit: Int = 30,
    val permission: Int? = null,
    val nextMark: String? = null,
    val fromIndex: Int? = null,
    val sortField: String? = "mTime",
    val sortWay: Boolean? = false,
    val trashType: Int? = null,
    val type: Int? = null
)
