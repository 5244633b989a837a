package com.belririx.DB.Main;

/**
 * Carries the paging summary of a list (item counts, page numbers, sort) and the values of one
 * item in the same object, all as strings. Fields have package access, like the other DTOs in this
 * package.
 */
public class ItemListDTO {
	/**
	 * Paging values are text, for example "20" rather than 20, so callers must parse them. An
	 * unset value is "", and Integer.parseInt throws NumberFormatException on it, so that case
	 * must be handled before converting.
	 */
	String numberOfItems = "";
	String firstItem = "";
	String lastItem = "";
	String currentPage = "";
	String itemsPerPage= "";
	String numberOfPages ="";
	String sort = "";
	/**
	 * Item fields start here. No setter checks or converts its input, so a price or fee keeps
	 * whatever formatting the caller passed in. Compared as strings, "900" sorts after "1000".
	 */
	String no="";
	String title="";
	String price ="";
	String thumb ="";
	String id ="";
	String unitQty ="";
	String comOnly ="";
	String url ="";
	String deliwho ="";
	String delifee ="";
	String deliadd ="";
	/**
	@return the delifee
	*/
	public String getDelifee() {
		return delifee;
	}
	/**
	@param delifee the delifee to set
	*/
	public void setDelifee(String delifee) {
		this.delifee = delifee;
	}
	/**
	@return the deliadd
	*/
	public String getDeliadd() {
		return deliadd;
	}
	/**
	@param deliadd the deliadd to set
	*/
	public void setDeliadd(String deliadd) {
		this.deliadd = deliadd;
	}
	/**
	@return the deliwho
	*/
	public String getDeliwho() {
		return deliwho;
	}
	/**
	@param deliwho the deliwho to set
	*/
	public void setDeliwho(String deliwho) {
		this.deliwho = deliwho;
	}
	/**
	@return the url
	*/
	public String getUrl() {
		return url;
	}
	/**
	@param url the url to set
	*/
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	@return the comOnly
	*/
	public String getComOnly() {
		return comOnly;
	}
	/**
	@param comOnly the comOnly to set
	*/
	public void setComOnly(String comOnly) {
		this.comOnly = comOnly;
	}
	/**
	@return the unitQty
	*/
	public String getUnitQty() {
		return unitQty;
	}
	/**
	@param unitQty the unitQty to set
	*/
	public void setUnitQty(String unitQty) {
		this.unitQty = unitQty;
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
	@return the thumb
	*/
	public String getThumb() {
		return thumb;
	}
	/**
	@param thumb the thumb to set
	*/
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	/**
	@return the price
	*/
	public String getPrice() {
		return price;
	}
	/**
	@param price the price to set
	*/
	public void setPrice(String price) {
		this.price = price;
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
	@return the no
	*/
	public String getNo() {
		return no;
	}
	/**
	@param no the no to set
	*/
	public void setNo(String no) {
		this.no = no;
	}
	/**
	@return the numberOfItems
	*/
	public String getNumberOfItems() {
		return numberOfItems;
	}
	/**
	@param numberOfItems the numberOfItems to set
	*/
	public void setNumberOfItems(String numberOfItems) {
		this.numberOfItems = numberOfItems;
	}
	/**
	@return the firstItem
	*/
	public String getFirstItem() {
		return firstItem;
	}
	/**
	@param firstItem the firstItem to set
	*/
	public void setFirstItem(String firstItem) {
		this.firstItem = firstItem;
	}
	/**
	@return the lastItem
	*/
	public String getLastItem() {
		return lastItem;
	}
	/**
	@param lastItem the lastItem to set
	*/
	public void setLastItem(String lastItem) {
		this.lastItem = lastItem;
	}
	/**
	@return the currentPage
	*/
	public String getCurrentPage() {
		return currentPage;
	}
	/**
	@param currentPage the currentPage to set
	*/
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	/**
	@return the itemsPerPage
	*/
	public String getItemsPerPage() {
		return itemsPerPage;
	}
	/**
	@param itemsPerPage the itemsPerPage to set
	*/
	public void setItemsPerPage(String itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}
	/**
	@return the numberOfPages
	*/
	public String getNumberOfPages() {
		return numberOfPages;
	}
	/**
	@param numberOfPages the numberOfPages to set
	*/
	public void setNumberOfPages(String numberOfPages) {
		this.numberOfPages = numberOfPages;
	}
	/**
	@return the sort
	*/
	public String getSort() {
		return sort;
	}
	/**
	@param sort the sort to set
	*/
	public void setSort(String sort) {
		this.sort = sort;
	}
}
