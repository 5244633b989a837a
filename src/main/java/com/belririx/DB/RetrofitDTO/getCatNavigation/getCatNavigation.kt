/*
 * Models a category tree reached as domeggook.categoryBelow, where every level is nullable and
 * starts null.
 */
package com.belririx.DB.RetrofitDTO.getCatNavigation

import java.util.ArrayList

class getCatNavigation {

    var domeggook: Domeggook? = null

    inner class Domeggook {
        var categoryBelow: ArrayList<CategoryBelow>? = null
    }

    /**
     * All four fields are Strings, so count and depth must be parsed before numeric use.
     */
    data class CategoryBelow(
        var title: String,
        var id: String, // 카테고리넘버
        var count: String,
        var depth: String
    )

}
