/*
 * Holds one ranked listing entry as plain text fields, filled through the setters and read back
 * through the getters with no parsing, checks or derived values. Accessor names keep the field's
 * lowercase start (getitemTitle, setprice) except those for rankType and priceBeforeDiscount, so
 * callers must use these exact spellings.
 */
package com.belririx.DB.Main.Home;

public class Top100DTO {
	/**
	 * Every field starts as an empty string, so a getter whose field was never set returns ""
	 * rather than null; the setters store whatever they are given, null included.
	 */
	private String itemTitle = "";
	private String price = "";
	private String qty = "";
	private String seller = "";
	private String sellerNick = "";
	private String rank = "";
	private String rankType = "";
	private String image = "";
	private String itemNo = "";
	/**
	 * Kept as text like price, so no arithmetic or comparison with price happens here.
	 */
	private String priceBeforeDiscount = "";

	public String getPriceBeforeDiscount()
	{
		return priceBeforeDiscount;
	}
	public void setPriceBeforeDiscount(String priceBeforeDiscount) {
		this.priceBeforeDiscount = priceBeforeDiscount;
	}

	public String getitemTitle()
	{
		return itemTitle;
	}
	public String getprice()
	{
		return price;
	}
	public String getqty()
	{
		return qty;
	}
	public String getseller()
	{
		return seller;
	}
	public String getsellerNick(){
		return sellerNick;
	}
	public String getrank()
	{
		return rank;
	}
	public String getRankType()
	{
		return rankType;
	}
	public String getimage()
	{
		return image;
	}
	public String getitemNo(){
		return itemNo;
	}

	public void setitemTitle(String itemTitle)
	{
			this.itemTitle = itemTitle;
	}

	public void setprice(String price)
	{
		this.price = price;
	}

	public void setqty(String qty)
	{
		this.qty = qty;
	}

	public void setseller(String seller)
	{
		this.seller = seller;
	}

	public void setsellerNick(String sellerNick){
		this.sellerNick = sellerNick;
	}
	public void setrank(String rank)
	{
		this.rank = rank;
	}
	public void setRankType(String rankType)
	{
		this.rankType = rankType;
	}
	public void setimage(String image)
	{
		this.image = image;
	}
	public void setitemNo(String itemNo){
		this.itemNo = itemNo;
	}


}
