/*
 * Carries a set of listing values as String fields, each reached through a getter and setter pair
 * that only reads or replaces its own field. Nothing is validated, parsed or computed, so the
 * calls may come in any order. Numeric-looking values such as numberOfItems, currentPage or amt
 * stay as text, and any conversion falls to the caller. Every field starts as an empty string, so
 * an instance read before it is filled returns "" rather than null.
 */
package com.belririx.DB.Main.ItemDetail;

public class ItemListDTO_02 {
	/**
	 * imgUrl and the paging fields through sort have no access modifier, so code elsewhere in this
	 * package can assign them directly and bypass the setters.
	 */
	String imgUrl="";
	
	/**
	 * The paging values are independent strings, and nothing here keeps numberOfPages, firstItem
	 * or lastItem consistent with numberOfItems and itemsPerPage.
	 */
	String numberOfItems="";
	String firstItem="";
	String lastItem="";
	String currentPage="";
	String itemsPerPage="";
	String numberOfPages="";
	
	/**
	 * sort is held exactly as given, and no set of allowed values is enforced here.
	 */
	String sort = "";
	
	/**
	 * From here on the fields are private and reachable only through the accessors. Each holds
	 * text, defaulting to "", until a setter replaces it.
	 */
	private String itemNo="";
	private String itemTitle="";
	private String itemImage="";
	private String unitQty="";
	private String amtNotDiscount="";
	private String deliveryWho="";
	
	private String amt="";
	private String idxCOM="";
	private String sellerFastDeli="";
	private String itemCategory="";
	private String url="";   //item해당 검색결과
	private String rank100Cat="";
	private String others="";
	private String dispSupply="";
	private String sampleSale="";
	private String isStoreHouseEvt="";
	private String isStoreHouse="";

	private String deliveryMin="";
	private String deliveryAmt="";
	private String useAmtSection="";
	
	private String useSellerPoint="";
	private String useNego="";
	private String comOnly="";
	
	private String type="";
	private String useOption="";
	private String lowestPrice="";
	private String sellerGlobal="";
	private String lwpPrice="";
	
	
	
	public String getLwpPrice() {
		return lwpPrice;
	}
	/**
	 * Setters store whatever reference they are given, null included. After setLwpPrice(null),
	 * getLwpPrice returns null instead of the empty default, so callers that concatenate or
	 * compare the result must allow for that.
	 */
	public void setLwpPrice(String lwpPrice) {
		this.lwpPrice = lwpPrice;
	}

	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getSellerGlobal() {
		return sellerGlobal;
	}
	public void setSellerGlobal(String sellerGlobal) {
		this.sellerGlobal = sellerGlobal;
	}
	public String getItemNo() {
		return itemNo;
	}
	
	public String getNumberOfItems() {
		return numberOfItems;
	}
	public void setNumberOfItems(String numberOfItems) {
		this.numberOfItems = numberOfItems;
	}
	public String getFirstItem() {
		return firstItem;
	}
	public void setFirstItem(String firstItem) {
		this.firstItem = firstItem;
	}
	public String getLastItem() {
		return lastItem;
	}
	public void setLastItem(String lastItem) {
		this.lastItem = lastItem;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public String getItemsPerPage() {
		return itemsPerPage;
	}
	public void setItemsPerPage(String itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}
	public String getNumberOfPages() {
		return numberOfPages;
	}
	public void setNumberOfPages(String numberOfPages) {
		this.numberOfPages = numberOfPages;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	public String getItemTitle() {
		return itemTitle;
	}
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	public String getItemImage() {
		return itemImage;
	}
	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}
	public String getUnitQty() {
		return unitQty;
	}
	public void setUnitQty(String unitQty) {
		this.unitQty = unitQty;
	}
	public String getAmtNotDiscount() {
		return amtNotDiscount;
	}
	public void setAmtNotDiscount(String amtNotDiscount) {
		this.amtNotDiscount = amtNotDiscount;
	}
	public String getDeliveryWho() {
		return deliveryWho;
	}
	public void setDeliveryWho(String deliveryWho) {
		this.deliveryWho = deliveryWho;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getIdxCOM() {
		return idxCOM;
	}
	public void setIdxCOM(String idxCOM) {
		this.idxCOM = idxCOM;
	}
	public String getSellerFastDeli() {
		return sellerFastDeli;
	}
	public void setSellerFastDeli(String sellerFastDeli) {
		this.sellerFastDeli = sellerFastDeli;
	}
	public String getItemCategory() {
		return itemCategory;
	}
	public void setItemCategory(String itemCategory) {
		this.itemCategory = itemCategory;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getRank100Cat() {
		return rank100Cat;
	}
	public void setRank100Cat(String rank100Cat) {
		this.rank100Cat = rank100Cat;
	}
	public String getOthers() {
		return others;
	}
	public void setOthers(String others) {
		this.others = others;
	}
	public String getDispSupply() {
		return dispSupply;
	}
	public void setDispSupply(String dispSupply) {
		this.dispSupply = dispSupply;
	}
	public String getSampleSale() {
		return sampleSale;
	}
	public void setSampleSale(String sampleSale) {
		this.sampleSale = sampleSale;
	}
	public String getIsStoreHouseEvt() {
		return isStoreHouseEvt;
	}
	/**
	 * Under JavaBeans naming, this lowercase-is getter and setisStoreHouse still yield a property
	 * named isStoreHouse, the same as the field. Direct callers must use the exact lowercase
	 * spelling, which differs from getIsStoreHouseEvt.
	 */
	public String getisStoreHouse() {
		return isStoreHouse;
	}
	public void setIsStoreHouseEvt(String isStoreHouseEvt) {
		this.isStoreHouseEvt = isStoreHouseEvt;
	}
	public void setisStoreHouse(String isStoreHouse) { 
		this.isStoreHouse = isStoreHouse;
	}
	public String getDeliveryMin() {
		return deliveryMin;
	}
	public void setDeliveryMin(String deliveryMin) {
		this.deliveryMin = deliveryMin;
	}
	public String getDeliveryAmt() {
		return deliveryAmt;
	}
	public void setDeliveryAmt(String deliveryAmt) {
		this.deliveryAmt = deliveryAmt;
	}
	public String getUseAmtSection() {
		return useAmtSection;
	}
	public void setUseAmtSection(String useAmtSection) {
		this.useAmtSection = useAmtSection;
	}
	public String getUseSellerPoint() {
		return useSellerPoint;
	}
	public void setUseSellerPoint(String useSellerPoint) {
		this.useSellerPoint = useSellerPoint;
	}
	public String getUseNego() {
		return useNego;
	}
	public void setUseNego(String useNego) {
		this.useNego = useNego;
	}
	public String getComOnly() {
		return comOnly;
	}
	public void setComOnly(String comOnly) {
		this.comOnly = comOnly;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUseOption()
	{
		return useOption;
	}
	public void setUseOption(String UseOption)
	{
		this.useOption=UseOption;
	}
	public String getLowestPrice()
	{
		return lowestPrice;
	}
	/**
	 * Stores the text as given, and nothing here compares it with amt, lwpPrice or any other price
	 * field.
	 */
	public void setLowestPrice(String LowestPrice)
	{
		this.lowestPrice= LowestPrice;
	}
	
	
}
