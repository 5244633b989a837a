package com.belririx.DB.Main.Home;

// 키워드 광고용 DTO
public class KeyWordAdvDTO {
	/**
	 * Title and ImageUrl are capitalized fields, but their accessors are getTitle and getImageUrl.
	 * Tools that bind through accessors therefore see title and imageUrl. All fields start as "".
	 */
	String Title = "";
    String ImageUrl = "";
    String itemNo = "";
    String sw = "";
    String sf = "";
    String so = "";
    String key = "";
    
	/**
	@return the title
	*/
	public String getTitle() {
		return Title;
	}
	/**
	@param title the title to set
	*/
	public void setTitle(String title) {
		// No this. is needed because the capitalized field name differs from the parameter name.
		Title = title;
	}
	/**
	@return the imageUrl
	*/
	public String getImageUrl() {
		return ImageUrl;
	}
	/**
	@param imageUrl the imageUrl to set
	*/
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	/**
	@return the itemNo
	*/
	public String getItemNo() {
		return itemNo;
	}
	/**
	@param itemNo the itemNo to set
	*/
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	/**
	@return the sw
	*/
	public String getSw() {
		return sw;
	}
	/**
	@param sw the sw to set
	*/
	public void setSw(String sw) {
		this.sw = sw;
	}
	/**
	@return the sf
	*/
	public String getSf() {
		return sf;
	}
	/**
	@param sf the sf to set
	*/
	public void setSf(String sf) {
		this.sf = sf;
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
	@return the key
	*/
	public String getKey() {
		return key;
	}
	/**
	@param key the key to set
	*/
	public void setKey(String key) {
		this.key = key;
	}
    
    
}
