/*
 * Maps a JSON reply shaped domeggook → evtBnrList. Calling getResult().getResultDta() yields the
 * getEvtItemList_Item wrapper; each level is null if its key is missing.
 */
package com.belririx.DB.RetrofitDTO.getEvtItemList;

import com.google.gson.annotations.SerializedName;

public class getEvtItemList {

    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook {
        @SerializedName("evtBnrList")
        getEvtItemList_Item evtBnrList;

        public getEvtItemList_Item getResultDta() {
            return evtBnrList;
        }
    }
}
