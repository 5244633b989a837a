/*
 * Replaces the shared Var.CateListParsingDTO with a new object and copies all fourteen string
 * arguments into it, one setter per argument. Any values held by the previous object are dropped,
 * and later readers of Var see only the values from the latest call.
 */
package com.belririx.MainTabFragment.ItemList;

import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.Var;

public class CateListParsingSet {

    public CateListParsingSet(String id, String ca, String sw, String sf, String swi, String swe, String mnp, String mxp,
                              String mnq, String mxq, String sgd, String fdl, String who, String org){

            // A new object is built first, so nothing from an earlier call can remain in the
            // shared instance.
            Var.CateListParsingDTO = new CateListParsingDTO();

            Var.CateListParsingDTO.setId(id);
            Var.CateListParsingDTO.setCa(ca);
        Var.CateListParsingDTO.setSw(sw);
        Var.CateListParsingDTO.setSf(sf);
        Var.CateListParsingDTO.setSwi(swi);
        Var.CateListParsingDTO.setSwe(swe);
        Var.CateListParsingDTO.setMnp(mnp);
        Var.CateListParsingDTO.setMxp(mxp);
        Var.CateListParsingDTO.setMnq(mnq);
        Var.CateListParsingDTO.setMxq(mxq);
        Var.CateListParsingDTO.setSgd(sgd);
        Var.CateListParsingDTO.setFdl(fdl);
        Var.CateListParsingDTO.setWho(who);
        Var.CateListParsingDTO.setOrg(org);
    }
}
