/*
 * Holds category entries in two places, nested under domeggook or directly in categoryBelow, and
 * both start null.
 */
package com.belririx.DB.RetrofitDTO.getCatNavigation

import java.util.ArrayList

class getBusinessCateList {

    var domeggook: getCatNavigation.Domeggook? = null
    var categoryBelow: ArrayList<getCatNavigation.CategoryBelow>? = null

}
