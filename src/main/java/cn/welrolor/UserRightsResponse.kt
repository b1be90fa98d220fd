/*
 * Re-exports the stored user-rights model under this package's name.
 */
package cn.welrolor

typealias UserRightsResponse = cn.db.model.UserRightsResponse
