/*
 * Holds the query values for an item list request as plain strings, each read and replaced through
 * its own getter and setter with no checking or conversion. The exception is swi, a list that
 * callers fill one value at a time with setSwi(String) or replace with setSwi(ArrayList).
 * getParsingSwi flattens that list into one comma-separated string. The list is always empty after
 * construction, so any swi values must be added afterwards.
 */
package com.belririx.DB.RetrofitDTO.getItemList;

import java.util.ArrayList;

public class ItemListParsing {

    String sz;
    String pg;
    String so;
    String ev;
    String ca;
    String id;
    String kw;
    /**
     * Never null after construction; setSwi(String) and ParsingSwi rely on that, since they call
     * methods on the list directly.
     */
    ArrayList<String> swi;
    String swe;
    String mnp;
    String mxp;
    String mnq;
    String mxq;
    String fdl;
    String who;
    String org;
    String shp;
    String lwp;
    String cnew;
    String com;
    String sgd;
    String usePriceComparison;

    /**
     * Arguments are positional and do not follow the field order: who, org and sgd come before
     * fdl, so lining values up with the fields would store them in the wrong ones.
     */
    public ItemListParsing(String sz, String pg, String so, String ev, String ca, String id, String kw, String swi, String swe, String mnp, String mxp, String mnq, String mxq, String who, String org, String sgd, String fdl, String shp, String lwp, String cnew, String com, String usePriceComparison) {
        this.sz = sz;
        this.pg = pg;
        this.so = so;
        this.ev = ev;
        this.ca = ca;
        this.id = id;
        this.kw = kw;
        this.swi = new ArrayList<>();
        this.swe = swe;
        this.mnp = mnp;
        this.mxp = mxp;
        this.mnq = mnq;
        this.mxq = mxq;
        this.fdl = fdl;
        this.who = who;
        this.org = org;
        this.shp = shp;
        this.lwp = lwp;
        this.cnew = cnew;
        this.com = com;
        this.sgd = sgd;
        this.usePriceComparison = usePriceComparison;
    }


    public String getSgd() {
        return sgd;
    }

    public void setSgd(String sgd) {
        this.sgd = sgd;
    }

    public String getUsePriceComparison() {
        return usePriceComparison;
    }

    public void setUsePriceComparison(String usePriceComparison) {
        this.usePriceComparison = usePriceComparison;
    }

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getEv() {
        return ev;
    }

    public void setEv(String ev) {
        this.ev = ev;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getSwe() {
        return swe;
    }

    public void setSwe(String swe) {
        this.swe = swe;
    }

    public String getMnp() {
        return mnp;
    }

    public void setMnp(String mnp) {
        this.mnp = mnp;
    }

    public String getMxp() {
        return mxp;
    }

    public void setMxp(String mxp) {
        this.mxp = mxp;
    }

    public String getMnq() {
        return mnq;
    }

    public void setMnq(String mnq) {
        this.mnq = mnq;
    }

    public String getMxq() {
        return mxq;
    }

    public void setMxq(String mxq) {
        this.mxq = mxq;
    }

    public String getFdl() {
        return fdl;
    }

    public void setFdl(String fdl) {
        this.fdl = fdl;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getShp() {
        return shp;
    }

    public void setShp(String shp) {
        this.shp = shp;
    }

    public String getLwp() {
        return lwp;
    }

    public void setLwp(String lwp) {
        this.lwp = lwp;
    }

    public String getCnew() {
        return cnew;
    }

    public void setCnew(String cnew) {
        this.cnew = cnew;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up in getParsingSwi.
     */
    public ArrayList<String> getSwi() {
        return swi;
    }

    public String getParsingSwi() {
        return ParsingSwi(this.swi);
    }

    /**
     * Clears the current list before switching to a different one, so anyone still holding the old
     * list from getSwi sees it emptied.
     */
    public void setSwi(ArrayList<String> swi) {
        // The identity check stops a call with the list already held from clearing the list it is
        // about to keep; a null argument leaves swi null, after which setSwi(String) and
        // getParsingSwi throw NullPointerException.
        if (this.swi != swi) {
            this.swi.clear();
        }
        this.swi = swi;
    }
    /**
     * Appends one value and skips empty strings; duplicates are appended again, and null throws
     * NullPointerException from length().
     */
    public void setSwi(String swi) {
        if (swi.length() > 0) {
            this.swi.add(swi);
        }
    }


    /**
     * Entries are joined without spaces or escaping, so an entry that contains a comma cannot
     * later be told apart from two entries; an empty list gives "".
     */
    public String ParsingSwi(ArrayList<String> _swi){
        String str = "";
        for(int i=0; i<_swi.size(); i++) {
            // The first entry is taken alone so there is no leading comma: ["x", "y", "z"] builds
            // "x", then "x,y", then "x,y,z".
            if (i == 0) {
                str = _swi.get(0);
            } else {
                str += "," + _swi.get(i);
            }
        }
        return str;
    }
}
