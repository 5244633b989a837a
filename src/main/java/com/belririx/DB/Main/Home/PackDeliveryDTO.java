package com.belririx.DB.Main.Home;

/**
 * Flat holder of strings, each "" until set. domeCnt and supplyCnt are stored as text, so showing
 * them needs no conversion, but comparing or adding them needs parsing first. Nothing here ties a
 * link to its matching value.
 */
public class PackDeliveryDTO {
	String imgUrl = "";
	String evtNo = "";
	String title = "";
	String bannerImage = "";
	String domeLink = "";
	String supplyLink = "";
	String domeCnt = "";
	String supplyCnt = "";
	/**
	@return the imgUrl
	*/
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	@param imgUrl the imgUrl to set
	*/
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	/**
	@return the evtNo
	*/
	public String getEvtNo() {
		return evtNo;
	}
	/**
	@param evtNo the evtNo to set
	*/
	public void setEvtNo(String evtNo) {
		this.evtNo = evtNo;
	}
	/**
	@return the title
	*/
	public String getTitle() {
		return title;
	}
	/**
	@param title the title to set
	*/
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	@return the bannerImage
	*/
	public String getBannerImage() {
		return bannerImage;
	}
	/**
	@param bannerImage the bannerImage to set
	*/
	public void setBannerImage(String bannerImage) {
		this.bannerImage = bannerImage;
	}
	/**
	@return the domeLink
	*/
	public String getDomeLink() {
		return domeLink;
	}
	/**
	@param domeLink the domeLink to set
	*/
	public void setDomeLink(String domeLink) {
		this.domeLink = domeLink;
	}
	/**
	@return the supplyLink
	*/
	public String getSupplyLink() {
		return supplyLink;
	}
	/**
	@param supplyLink the supplyLink to set
	*/
	public void setSupplyLink(String supplyLink) {
		this.supplyLink = supplyLink;
	}
	/**
	@return the domeCnt
	*/
	public String getDomeCnt() {
		return domeCnt;
	}
	/**
	@param domeCnt the domeCnt to set
	*/
	public void setDomeCnt(String domeCnt) {
		this.domeCnt = domeCnt;
	}
	/**
	@return the supplyCnt
	*/
	public String getSupplyCnt() {
		return supplyCnt;
	}
	/**
	@param supplyCnt the supplyCnt to set
	*/
	public void setSupplyCnt(String supplyCnt) {
		this.supplyCnt = supplyCnt;
	}
}
