/*
 * Fills a CateListParsingDTO that the caller supplies with fourteen strings in one constructor
 * call; the object keeps no state, so building it only serves to run the setters on that DTO.
 */
package com.belririx.MainTabFragment.Home.HomeItemList;

import com.belririx.DB.Main.CateListParsingDTO;

public class HomeCateListParsingSet {
    /**
     * Each argument goes unchanged to the setter of the same name, in declaration order.
     */
    public HomeCateListParsingSet(CateListParsingDTO cateListParsing, String id, String ca, String sw, String sf, String swi, String swe, String mnp, String mxp, String mnq, String mxq, String sgd, String fdl, String who, String org) {
        cateListParsing.setId(id);
        cateListParsing.setCa(ca);
        cateListParsing.setSw(sw);
        cateListParsing.setSf(sf);
        cateListParsing.setSwi(swi);
        cateListParsing.setSwe(swe);
        cateListParsing.setMnp(mnp);
        cateListParsing.setMxp(mxp);
        cateListParsing.setMnq(mnq);
        cateListParsing.setMxq(mxq);
        cateListParsing.setSgd(sgd);
        cateListParsing.setFdl(fdl);
        cateListParsing.setWho(who);
        cateListParsing.setOrg(org);
    }
}
