/*
 * Holds category entries in two places, the Domeggook wrapper or a top-level categoryBelow list,
 * and both start null.
 */
package com.belririx.DB.RetrofitDTO.getCatNavigation

import java.util.ArrayList

class getDumpingCateList {

    var domeggook: getCatNavigation.Domeggook? = null
    var categoryBelow: ArrayList<getCatNavigation.CategoryBelow>? = null

}
