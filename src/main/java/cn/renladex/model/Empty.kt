/*
 * Re-exports the shared Empty model under this model package.
 */
package cn.renladex.model

typealias Empty = cn.ixtero.model.Empty
