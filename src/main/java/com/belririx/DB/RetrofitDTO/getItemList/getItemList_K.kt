/*
 * Holds an item-list response as nested mutable classes: the root keeps a Domeggook, which pairs a
 * Header of paging values with a List of Item entries, each carrying a Deli.
 */
package com.belririx.DB.RetrofitDTO.getItemList

class getItemList_K {
    var domeggook:     Domeggook? = null
    /**
     * Declared inner, so each instance needs an enclosing getItemList_K, and header and list stay
     * null until set.
     */
    inner class Domeggook {
        var header:    Header? = null
        var list:      List? = null
    }

    data class Header(
        var numberOfItems:  String,
        var firstItem:      String,
        var lastItem:       String,
        var currentPage:    String,
        var itemsPerPage:   String,
        var numberOfPages:  String,
        var sort:           String)

    /**
     * Within getItemList_K this name shadows Kotlin's List type.
     */
    inner class List(
        var item: ArrayList<Item>? = null
    )

    data class Item(
        var no:             String,
        var title:          String,
        var thumb:          String,
        var idxCOM:         String,
        var id:             String,
        var price:          String,
        var unitQty:        String,
        var comOnly:        String,
        var adultOnly:      String,
        var lwp:            String,
        var deli:           Deli,
        var url:            String)
    data class Deli(
        var who:             String,
        var fee:          String,
        var add:                 String,
        var fromOversea:          String
    )
}
