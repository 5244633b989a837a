package com.belririx.DB.Main;

/**
 * Holds category-list values as strings. Every field starts as "", so a getter returns "" rather
 * than null until its setter runs. A setter stores whatever it receives, null included.
 */
public class CateListParsingDTO {
	/**
	 * Fields have package access, so other code in com.belririx.DB.Main can read or assign them
	 * directly without the setters.
	 */
	String id ="";
	String ca ="";
	String sw ="";
	String sf ="";
	String swi ="";
	String swe ="";
	String mnp ="";
	String mxp ="";
	String mnq ="";
	String mxq ="";
	String sgd ="";
	String fdl ="";
	String who ="";
	String org ="";
	String lwp ="";
	String com ="";
	String dfos ="";
	/**
	@return the dfos
	*/
	public String getDfos() {
		return dfos;
	}
	/**
	@param dfos the dfos to set
	*/
	public void setDfos(String dfos) {
		this.dfos = dfos;
	}
	/**
	@return the lwp
	*/
	public String getLwp() {
		return lwp;
	}
	/**
	@param lwp the lwp to set
	*/
	public void setLwp(String lwp) {
		this.lwp = lwp;
	}
	/**
	@return the com
	*/
	public String getCom() {
		return com;
	}
	/**
	@param com the com to set
	*/
	public void setCom(String com) {
		this.com = com;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getSwi() {
		return swi;
	}
	public void setSwi(String swi) {
		this.swi = swi;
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
}
