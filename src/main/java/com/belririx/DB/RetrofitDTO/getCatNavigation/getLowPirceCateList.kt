/*
 * Holds category entries under domeggook or directly in categoryBelow, reusing getCatNavigation
 * types, and both start null.
 */
package com.belririx.DB.RetrofitDTO.getCatNavigation

import java.util.ArrayList

class getLowPirceCateList {

    var domeggook: getCatNavigation.Domeggook? = null
    var categoryBelow: ArrayList<getCatNavigation.CategoryBelow>? = null

}
