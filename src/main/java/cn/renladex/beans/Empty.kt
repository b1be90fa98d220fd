/*
 * Re-exports the shared Empty model so code here can name it locally.
 */
package cn.renladex.beans

typealias Empty = cn.ixtero.model.Empty
