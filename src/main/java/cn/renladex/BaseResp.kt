/*
 * Lets code in cn.renladex refer to the beans BaseResp by the short name.
 */
package cn.renladex

typealias BaseResp<T> = cn.renladex.beans.BaseResp<T>
