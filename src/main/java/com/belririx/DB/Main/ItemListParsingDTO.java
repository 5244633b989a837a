package com.belririx.DB.Main;

/**
 * Request parameters for an item list, one string per parameter. Each defaults to "", so an unset
 * parameter reads as empty, not null.
 */
public class ItemListParsingDTO {
	/**
	 * No field is validated here. sz and pg are kept exactly as given, so converting them to
	 * numbers is up to the caller, including the "" case. Package access lets same-package code
	 * overwrite any field without going through a setter.
	 */
	String sz ="";
	String pg ="";
	String so ="";
	String ev ="";
	String ca ="";
	String id ="";
	String kw ="";
	String mnp ="";
	String mxp ="";
	String mnq ="";
	String mxq ="";
	String org ="";
	String shp ="";
	String com ="";
	String fromOversea ="";
	/**
	@return the fromOversea
	*/
	public String getFromOversea() {
		return fromOversea;
	}
	/**
	@param fromOversea the fromOversea to set
	*/
	public void setFromOversea(String fromOversea) {
		this.fromOversea = fromOversea;
	}
	/**
	@return the sz
	*/
	public String getSz() {
		return sz;
	}
	/**
	@param sz the sz to set
	*/
	public void setSz(String sz) {
		this.sz = sz;
	}
	/**
	@return the pg
	*/
	public String getPg() {
		return pg;
	}
	/**
	@param pg the pg to set
	*/
	public void setPg(String pg) {
		this.pg = pg;
	}
	/**
	@return the so
	*/
	public String getSo() {
		return so;
	}
	/**
	@param so the so to set
	*/
	public void setSo(String so) {
		this.so = so;
	}
	/**
	@return the ev
	*/
	public String getEv() {
		return ev;
	}
	/**
	@param ev the ev to set
	*/
	public void setEv(String ev) {
		this.ev = ev;
	}
	/**
	@return the ca
	*/
	public String getCa() {
		return ca;
	}
	/**
	@param ca the ca to set
	*/
	public void setCa(String ca) {
		this.ca = ca;
	}
	/**
	@return the id
	*/
	public String getId() {
		return id;
	}
	/**
	@param id the id to set
	*/
	public void setId(String id) {
		this.id = id;
	}
	/**
	@return the kw
	*/
	public String getKw() {
		return kw;
	}
	/**
	@param kw the kw to set
	*/
	public void setKw(String kw) {
		this.kw = kw;
	}
	/**
	@return the mnp
	*/
	public String getMnp() {
		return mnp;
	}
	/**
	@param mnp the mnp to set
	*/
	public void setMnp(String mnp) {
		this.mnp = mnp;
	}
	/**
	@return the mxp
	*/
	public String getMxp() {
		return mxp;
	}
	/**
	@param mxp the mxp to set
	*/
	public void setMxp(String mxp) {
		this.mxp = mxp;
	}
	/**
	@return the mnq
	*/
	public String getMnq() {
		return mnq;
	}
	/**
	@param mnq the mnq to set
	*/
	public void setMnq(String mnq) {
		this.mnq = mnq;
	}
	/**
	@return the mxq
	*/
	public String getMxq() {
		return mxq;
	}
	/**
	@param mxq the mxq to set
	*/
	public void setMxq(String mxq) {
		this.mxq = mxq;
	}
	/**
	@return the org
	*/
	public String getOrg() {
		return org;
	}
	/**
	@param org the org to set
	*/
	public void setOrg(String org) {
		this.org = org;
	}
	/**
	@return the shp
	*/
	public String getShp() {
		return shp;
	}
	/**
	@param shp the shp to set
	*/
	public void setShp(String shp) {
		this.shp = shp;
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
}
