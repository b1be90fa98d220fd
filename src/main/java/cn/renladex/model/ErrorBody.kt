/*
 * Re-exports the shared ErrorBody model under this model package.
 */
package cn.renladex.model

typealias ErrorBody = cn.ixtero.model.ErrorBody
