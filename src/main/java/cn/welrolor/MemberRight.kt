/*
 * A list of member rights in which each element pairs an optional rights key with an optional
 * detail record.
 */
package cn.welrolor

class MemberRight : ArrayList<MemberRight.MemberRightItem>(){
    data class MemberRightItem(
        val corpRightsRepDetail: CorpRightsRepDetail?,
        val rightsKey: String?
    ) {
        /**
         * All detail fields may be null except rightsNum, which is false unless it is given.
         */
        data class CorpRightsRepDetail(
            val corpRightsType: String?,
            val id: String?,
            val model: String?,
            val name: String?,
            val rightsKey: String?,
            val rightsNum: Boolean=false,
            val serviceApp: String?,
            val type: String?,
            val unit: String?
        )
    }
}
