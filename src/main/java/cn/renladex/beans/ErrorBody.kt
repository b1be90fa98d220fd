/*
 * Re-exports the shared ErrorBody model under this package's name.
 */
package cn.renladex.beans

typealias ErrorBody = cn.ixtero.model.ErrorBody
