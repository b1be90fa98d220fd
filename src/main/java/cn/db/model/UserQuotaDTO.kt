/*
 * Holds a user's storage quota as four Long figures: home, team and overall used space, plus total
 * space.
 */
package cn.db.model

data class UserQuotaDTO (
    val usedSpaceHome: Long,
    val usedSpaceTeam: Long,
    val usedSpace: Long,
    val totalSpace: Long
)
