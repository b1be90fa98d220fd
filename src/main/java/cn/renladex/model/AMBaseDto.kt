/*
 * Open subclass of the shared base DTO so models in this package can extend it.
 */
package cn.renladex.model

open class AMBaseDto : cn.ixtero.model.AMBaseDto()
