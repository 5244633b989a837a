/*
 * Nested holders mirroring a paged response: the root's domeggook holds a Header of paging values
 * and Supports wrapping a list of Support entries, each pointing to one non-null Item.
 */
package com.belririx.DB.RetrofitDTO.getSupList

class getSupList {

    var domeggook: Domeggook? = null

    inner class Domeggook {
        var header: Header? = null
        var supports : Supports? = null
    }

    /**
     * Every paging count is a String, so callers must parse it before any arithmetic.
     */
    data class Header(
        var numberOfItems: String,
        var firstItem : String,
        var lastItem : String,
        var currentPage : String,
        var itemsPerPage : String,
        var numberOfPages : String,
    )

    inner class Supports (
        var support: ArrayList<Support>? = null
            )

data class Support(
    var no : String,
    var status: String,
    var id : String,
    var title : String,
    var date : String,
    var secret : String,
    var locked : String,
    var comCnt : String,
    var item: Item,
)

data class Item(
    var itemNo : String,
    var itemTitle : String,
    var itemImage : String,
    var sellerId : String
)
}
