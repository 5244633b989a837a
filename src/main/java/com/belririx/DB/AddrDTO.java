/*
 * Carries one address search hit as separate string parts. Each part is written by its setter and
 * read back unchanged by its getter. No method checks, trims or combines the parts, so any
 * full-address formatting happens in the caller.
 */
package com.belririx.DB;

/**
 * One address search result. Every field starts as "".
 */
public class AddrDTO {
    private String zip = "";
    private String sido = "";
    private String sigungu = "";
    private String eupmyeon = "";
    private String road = "";
    private String buildingno = "";
    private String buildingname = "";
    private String dongri = "";
    private String jibun = "";

    public String getZip() {
        return zip;
    }

    /**
     * Stores the value as given, with no check. Passing null replaces the "" start value, so a
     * later getZip would return null.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getSido() {
        return sido;
    }

    public void setSido(String sido) {
        this.sido = sido;
    }

    public String getSigungu() {
        return sigungu;
    }

    public void setSigungu(String sigungu) {
        this.sigungu = sigungu;
    }

    public void setEupmyeon(String eupmyeon) {
        this.eupmyeon = eupmyeon;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getBuildingno() {
        return buildingno;
    }

    public void setBuildingno(String buildingno) {
        this.buildingno = buildingno;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public String getDongri() {
        return dongri;
    }

    public void setDongri(String dongri) {
        this.dongri = dongri;
    }

    /**
     * Returns the text exactly as stored, with no conversion to a number, so a never-set value
     * reads as "" rather than zero.
     */
    public String getJibun() {
        return jibun;
    }

    public void setJibun(String jibun) {
        this.jibun = jibun;
    }
}
