/*
 * Holds a list of Item records, reached from the root through the nullable keyWordAdv field and
 * its nullable item list.
 */
package com.belririx.DB.RetrofitDTO.keyWordAdv

import java.util.ArrayList

class getKeyWordAdv {
    var keyWordAdv:KeyWordAdv? = null
    inner class KeyWordAdv{
        var item:ArrayList<Item>? = null
    }
    data class Item(
        var title:String,
        var imgURL:String,
        var itemNo:String,
        var sw:String,
        var sf:String,
        var so:String
    )
}
