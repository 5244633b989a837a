/*
 * Models a banner reached as dumpingBanner.data, where both levels are nullable and start null.
 */
package com.belririx.DB.RetrofitDTO.getDumpingBnr

class getDumpingBnr_k {

    var dumpingBanner: DumpingBanner? = null

    /**
     * It is an inner class, so creating one needs a getDumpingBnr_k instance.
     */
    inner class DumpingBanner {

        var data: Data? = null

    }

    /**
     * All five values are kept as non-null Strings.
     */
    data class Data(
        var itemNo: String,
        var title: String,
        var mbMainLayer: String,
        var mbDumpingTop: String,
        var appMain: String
    )

}
