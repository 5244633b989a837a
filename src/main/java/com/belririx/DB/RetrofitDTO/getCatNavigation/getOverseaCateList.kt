/*
 * Holds the same two nullable category holders, the Domeggook wrapper and a direct CategoryBelow
 * list.
 */
package com.belririx.DB.RetrofitDTO.getCatNavigation

import java.util.ArrayList

class getOverseaCateList {

    var domeggook: getCatNavigation.Domeggook? = null
    var categoryBelow: ArrayList<getCatNavigation.CategoryBelow>? = null

}
