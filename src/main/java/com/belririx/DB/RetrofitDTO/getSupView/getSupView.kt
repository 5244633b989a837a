/*
 * Holds nested comment data: the root reaches a list of Commnet records through two nullable
 * layers, and each record carries one LockedInfo.
 */
package com.belririx.DB.RetrofitDTO.getSupView

import java.util.ArrayList

class getSupView {
    var domeggook: Domeggook? = null
    inner class Domeggook {
        var comments:Comments? = null
    }
    inner class Comments(
        var comment:ArrayList<Commnet>? = null
    )
    /**
     * All seven fields are non-null and have no defaults.
     */
    data class Commnet(
        var no:String,
        var id:String,
        var admin:String,
        var memo:String,
        var date:String,
        var secret:String,
        var lockedInfo: LockedInfo
    )
    data class LockedInfo(
        var locked:String
    )
}
