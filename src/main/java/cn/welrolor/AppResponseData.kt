/*
 * Pairs a response body string with its integer code as an immutable data class.
 */
package cn.welrolor

data class AppResponseData(
    val body: String,
    val code: Int
)
