/*
 * Edit response in which only fileId can be reassigned; openDirect defaults to false and the
 * others to null.
 */
package cn.welrolor

data class FileMEditResponse (
    var fileId: String? = null,
    val openDirect: Boolean = false,
    val url: String? = null,
    val fileName: String? = null
)
