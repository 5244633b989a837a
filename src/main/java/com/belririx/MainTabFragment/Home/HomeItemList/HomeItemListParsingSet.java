/*
 * Fills an ItemListParsingDTO_02 that the caller supplies with twenty strings in one constructor
 * call; the object stores nothing itself, so the caller reads the values back from the DTO it
 * passed in.
 */
package com.belririx.MainTabFragment.Home.HomeItemList;

import com.belririx.DB.Main.ItemDetail.ItemListParsingDTO_02;

public class HomeItemListParsingSet {
    /**
     * Arguments map one-to-one onto setters of the same name, so adding a field means adding both
     * a parameter here and the matching setter call, and every call site must then pass the extra
     * argument.
     */
    public HomeItemListParsingSet(ItemListParsingDTO_02 itemListParsingDTO, String id, String sz, String pg, String so, String ca, String sw, String sf, String swi, String swe, String mnp, String mxp, String mnq, String mxq, String sgd, String fdl, String who, String org, String shp, String lwp, String cnew) {
        itemListParsingDTO.setId(id);
        itemListParsingDTO.setSz(sz);
        itemListParsingDTO.setPg(pg);
        itemListParsingDTO.setSo(so);
        itemListParsingDTO.setCa(ca);
        itemListParsingDTO.setSw(sw);
        itemListParsingDTO.setSf(sf);
        itemListParsingDTO.setSwi(swi);
        itemListParsingDTO.setSwe(swe);
        itemListParsingDTO.setMnp(mnp);
        itemListParsingDTO.setMxp(mxp);
        itemListParsingDTO.setMnq(mnq);
        itemListParsingDTO.setMxq(mxq);
        itemListParsingDTO.setSgd(sgd);
        itemListParsingDTO.setFdl(fdl);
        itemListParsingDTO.setWho(who);
        itemListParsingDTO.setOrg(org);
        itemListParsingDTO.setShp(shp);
        itemListParsingDTO.setLwp(lwp);
        itemListParsingDTO.setCnew(cnew);
    }
}
