/*
 * Nested mutable holders mirroring a response: the root's domeggook holds items, which holds a
 * nullable list of four-string Item records; every level starts null.
 */
package com.belririx.DB.RetrofitDTO.getKeyword

class getKeyword_K {
    var domeggook: Domeggook? = null

    class Domeggook {
        var items: Items? = null
    }

//아이템들 여러개 담고있는 아이템즈
    inner class Items {
        //아이템여러개
        var item: ArrayList<Item>? = null
    }

    //하나의 아이템
    data class Item(
        var work: String,
        var rank: String,
        var per : String,
        var hits : String
    )
}
