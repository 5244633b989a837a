/*
 * Copies twenty string values into a new ItemListParsingDTO_02 and publishes it through the shared
 * static field Var.ItemListParsingDTO_03. All of the work happens as a side effect of the
 * constructor, and the constructed object holds no state of its own.
 */
package com.belririx.Parsing;

import com.belririx.DB.Main.ItemDetail.ItemListParsingDTO_02;
import com.belririx.DB.Var;

public class ItemListParsingSet {

    public ItemListParsingSet(String id,String sz,String pg,String so,String ca,String sw,String sf,String swi,String swe
    ,String mnp,String mxp,String mnq,String mxq,String sgd,String fdl,String who,String org,String shp,String lwp,String cnew){

        // Each construction replaces the shared object instead of updating it, so the latest call
        // wins and any code still holding the earlier reference keeps the earlier values.
        Var.ItemListParsingDTO_03 = new ItemListParsingDTO_02();

        Var.ItemListParsingDTO_03.setId(id);
        Var.ItemListParsingDTO_03.setSz(sz);
        Var.ItemListParsingDTO_03.setPg(pg);
        Var.ItemListParsingDTO_03.setSo(so);
        Var.ItemListParsingDTO_03.setCa(ca);
        Var.ItemListParsingDTO_03.setSw(sw);
        Var.ItemListParsingDTO_03.setSf(sf);
        Var.ItemListParsingDTO_03.setSwi(swi);
        Var.ItemListParsingDTO_03.setSwe(swe);
        Var.ItemListParsingDTO_03.setMnp(mnp);
        Var.ItemListParsingDTO_03.setMxp(mxp);
        Var.ItemListParsingDTO_03.setMnq(mnq);
        Var.ItemListParsingDTO_03.setMxq(mxq);
        Var.ItemListParsingDTO_03.setSgd(sgd);
        Var.ItemListParsingDTO_03.setFdl(fdl);
        Var.ItemListParsingDTO_03.setWho(who);
        Var.ItemListParsingDTO_03.setOrg(org);
        Var.ItemListParsingDTO_03.setShp(shp);
        Var.ItemListParsingDTO_03.setLwp(lwp);
        Var.ItemListParsingDTO_03.setCnew(cnew);

    }
}
