/*
 * Gathers request parameters as String fields, plus two String lists, swi and swe, each with
 * accessors. The lists are filled in place: the String overloads of setSwi and setSwe append
 * non-empty values, while the list overloads swap in a new list after clearing the current one.
 * String_swi has its own accessors, and nothing here derives it from the lists, so callers keep
 * the two in step themselves.
 */
package com.belririx.DB.Main.ItemDetail;

import java.util.ArrayList;

public class ItemListParsingDTO_02 {
	
	
	String id="";
	String sz="";
	String pg="";
	String so="";
	String ca="";
	String sw="";
	String sf="";
	
	/**
	 * Both lists start non-null and empty, so the appending setters work before any list has been
	 * assigned.
	 */
	ArrayList<String> swi=new ArrayList<String>();
	ArrayList<String> swe=new ArrayList<String>();
	

	String mnp="";
	String mxp="";
	String mnq="";
	String mxq="";
	String sgd="";
	String fdl="";
	String who="";
	String org="";
	String shp="";
	String lwp="";
	String cnew="";
	

	
	String String_swi="";           //ssw swi swe통합하여 날라가는 키워드
	

	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getCa() {
		return ca;
	}
	public void setCa(String ca) {
		this.ca = ca;
	}
	public String getSw() {
		return sw;
	}
	public void setSw(String sw) {
		this.sw = sw;
	}
	public String getSf() {
		return sf;
	}
	public void setSf(String sf) {
		this.sf = sf;
	}
	
	
	
	
	public String getString_Swi() {
		return String_swi;
	}
	public void setString_Swi(String string_Swi) {
		String_swi = string_Swi;
	}
	
	/**
	 * Returns the live list, not a copy, so adding to it changes what this object holds.
	 */
	public ArrayList<String> getSwi() {
		return swi;
	}
	/**
	 * A different old list is cleared before the new one is stored, so any list obtained earlier from
	 * getSwi is emptied too. The given list is kept by reference: later setSwi(String) calls
	 * append into the caller's list, and after passing null those calls throw
	 * NullPointerException.
	 */
	public void setSwi(ArrayList<String> arrayList) { 
		if(swi != arrayList) swi.clear();
		this.swi = arrayList;
	}
	
	/**
	 * Clears the current list before storing the argument by reference. Any list obtained earlier
	 * from getSwe is therefore emptied, and later setSwe(String) calls append into the caller's
	 * list.
	 */
	public void setSwe(ArrayList<String> arrayList) { 
		swe.clear();
		this.swe = arrayList;
	}
	
	/**
	 * Empty strings are skipped, so setSwi("") leaves the list unchanged. A null argument throws
	 * NullPointerException from s.length(), and a duplicate value is appended again.
	 */
	public void setSwi(String s) { 
		if(s.length()>0) swi.add(s);
	}
	
	
	public ArrayList<String> getSwe() {
		return swe;
	}
	public void setSwe(String s) {
		if(s.length()>0) swe.add(s);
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
	public String getSgd() {
		return sgd;
	}
	public void setSgd(String sgd) {
		this.sgd = sgd;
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
	
	
	
}
