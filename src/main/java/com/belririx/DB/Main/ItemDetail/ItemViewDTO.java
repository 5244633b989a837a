/*
 * Holds the values shown for a single item together with its seller's details, all as String
 * fields with getter and setter pairs that only read or replace one field each. No method parses,
 * validates or combines values, so prices, quantities, fees, dates and scores are kept as text and
 * any arithmetic belongs to callers. Most fields start as an empty string, but scoreAvg starts as
 * "0". sellerNotice, category03name, categoryname and setBuy have no initializer, so their getters
 * return null until set.
 */
package com.belririx.DB.Main.ItemDetail;

public class ItemViewDTO {
	 /**
	  * Each delivery-related value from deliveryMethod to deliiperiodDeli is an independent
	  * string. Nothing here checks, for example, that deliveryFee agrees with deliveryFeeType or
	  * deliveryQtyFeeType.
	  */
	 private String            price                     =       "";
	    private String            deliveryMethod        =       ""; 
	    private String            deliveryFee           =       ""; 
	    private String            deliveryFeeType       =       ""; 
	    private String            deliveryQtyFeeType       =       ""; 
	    private String            deliBuyerQty       =       ""; 
	    private String            deliBuyerOpts = "";
	    private String            deliwating = "";
	    private String         deliisDeliGlobal   =  "";
	    private String         deliiperiodDeli  =  "";
	    
	    private String            largeImage             =       ""; 
	    private String            content               =       "";
	    private String            imageArrow            =       "";
	    /**
	     * Declared without an initializer, so getSellerNotice returns null until setSellerNotice
	     * is called. Callers should not assume the empty-string default that the neighbouring
	     * fields have.
	     */
	    private String            sellerNotice;
	    private String            bestItems             =       "";
	    private String          title                 =       "";
	    private String            itemNo                =      "";
	    private String            unitQty                =      "";
	    /**
	     * The field name is capitalized, and setCartQty assigns it without this. because its
	     * parameter cartQty differs only in case. Under JavaBeans naming, the accessor pair still
	     * exposes a property named cartQty.
	     */
	    private String            CartQty                =      "";
	    
	    private String          unitUnit                 =     "";
	    
	    private String          sampleUnit                 =     "";        // 샘플상품 서비스에서 사용될 sampleUnit
	    private String          sampleAllow                 =     ""; 
	    private String          samplePrice                 =     ""; 
	    /**
	     * priceSectionStr is stored and returned unchanged, and this class does not split or read
	     * any structure inside it.
	     */
	    private String            priceSectionStr         =    "";
	    private String            totalQty               =     "";
	    
	    /**
	     * The seller fields from id down to scoreAvg sit in the same object as the item fields, so
	     * one instance carries both. Nothing here ties id to itemNo.
	     */
	    private String id = "";           // 상점아이디
	    private String nick= "";         // 상점 닉네임
	    private String grade= "";        // 상점 등급
	    
	    private String com_phone = "";     // 전화번호(상점)
	    
	    private String com_address = "";   // 상점 주소
	    private String com_good= "";  // 거래 상품
	    private String com_name= "";  // 사업자 명
	    private String com_boss = ""; // 대표자 명
	    
	    private String com_cno="";    // 사업자번호
	    private String com_fastDeli = ""; // 빠른 배송지역
	    private String type = "";         // 셀러 구분
	    private String mail= "";        // 상점 이메일
	    
	    private String com_zipcode = "";   // 상점우편번호
	    /**
	     * Unlike its neighbours, this field defaults to "0". On an untouched object,
	     * Double.parseDouble(getScoreAvg()) therefore gives 0.0, whereas an empty default would
	     * make the same call throw NumberFormatException.
	     */
	    private String scoreAvg="0";      // 상점 평점
	    
	    
	    
	    private String count = "";       // 상품 리뷰 갯수
	    
	    private String categoryId = "";         // 판매자 가입시 선택한 카테고리
	    private String category03Id = "";  // 소분류
	    /**
	     * category03name and categoryname below have no initializer and start as null, unlike
	     * categoryId and category03Id.
	     */
	    private String category03name;
	    
	    private String categoryname;
	    
	    
	    /**
	     * These unitQty accessors sit among the field declarations. The placement has no effect,
	     * since members may appear in any order in a Java class.
	     */
	    public String getUnitQty() {
			return unitQty;
		}
		public void setUnitQty(String unitQty) {
			this.unitQty = unitQty;
		}
		/**
		 * These fields are declared after the unitQty accessors, but they are initialized with the
		 * other field initializers when an instance is created, before any getter can run.
		 */
		private String deliSendAvg = "";
	    private String sellermemo= "";
	    private String tax= "";
	    
	    
	    private String safetyCertType = "";   // safetyCertType
	    private String safetyCertname = "";   // safetyCertType 명
	    private String safetyCertno = "";   // safetyCert 번호
	    
	    
	    /**
	     * buyerprice, lowprice and lowpriceDate are held as plain text, and no date parsing or
	     * price comparison happens in this class.
	     */
	    private String buyerprice="";
	    private String lowpriceDate="";
	    private String lowprice="";
	    private String dcode="";
	    
	    
	    private String sellerGlobal="";
	    private String shippingArea="";
	    private String gamseong_img="";
	    
	    
	    
	    
	    
	    
	    
	    
	    
	    
	/**
	 * Returns null until setCategoryname is called, because categoryname has no initializer.
	 */
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public String getSampleUnit() {
		return sampleUnit;
	}
	public void setSampleUnit(String sampleUnit) {
		this.sampleUnit = sampleUnit;
	}
	public String getUnitUnit() {
		return unitUnit;
	}
	public void setUnitUnit(String unitUnit) {
		this.unitUnit = unitUnit;
	}
	    
	    /**
	     * Reads setBuy, which is declared a few lines below; Java allows a method to use a field
	     * declared later. setBuy has no initializer, so this returns null until setSetBuy is
	     * called.
	     */
	    public String getSetBuy() {
			return setBuy;
		}
		public void setSetBuy(String setBuy) {
			this.setBuy = setBuy;
		}
		private String setBuy;
	    
	    
	    
	public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
	public String getLargeImage() {
			return largeImage;
		}
		public void setLargeImage(String largeImage) {
			this.largeImage = largeImage;
		}
		
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
		public String getImageArrow() {
			return imageArrow;
		}
		public void setImageArrow(String imageArrow) {
			this.imageArrow = imageArrow;
		}
		
		public String getSellerNotice() {
			return sellerNotice;
		}
		public void setSellerNotice(String sellerNotice) {
			this.sellerNotice = sellerNotice;
		}
		public String getItemNo() {
			return itemNo;
		}
		public void setItemNo(String itemNo) {
			this.itemNo = itemNo;
		}

	    
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getNick() {
			return nick;
		}
		public void setNick(String nick) {
			this.nick = nick;
		}
		public String getGrade() {
			return grade;
		}
		public void setGrade(String grade) {
			this.grade = grade;
		}
		public String getMail() {
			return mail;
		}
		public void setMail(String mail) {
			this.mail = mail;
		}
		public String getCom_phone() {
			return com_phone;
		}
		public void setCom_phone(String com_phone) {
			this.com_phone = com_phone;
		}
		public String getCom_zipcode() {
			return com_zipcode;
		}
		public void setCom_zipcode(String com_zipcode) {
			this.com_zipcode = com_zipcode;
		}
		public String getCom_address() {
			return com_address;
		}
		public void setCom_address(String com_address) {
			this.com_address = com_address;
		}
		
		
	
		/**
		 * Returns "0" until setScoreAvg replaces it. Passing null or "" to the setter removes that
		 * numeric default.
		 */
		public String getScoreAvg() {
			return scoreAvg;
		}
		public void setScoreAvg(String scoreAvg) {
			this.scoreAvg = scoreAvg;
		}
	
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		
		public String getCategoryId() {
			return categoryId;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		
		public String getDeliBuyerQty() {
			return deliBuyerQty;
		}
		public void setDeliBuyerQty(String deliBuyerQty) {
			this.deliBuyerQty = deliBuyerQty;
		}
		public String getDeliBuyerOpts() {
			return deliBuyerOpts;
		}
		public void setDeliBuyerOpts(String deliBuyerOpts) {
			this.deliBuyerOpts = deliBuyerOpts;
		}
		
		public String getDeliSendAvg() {
			return deliSendAvg;
		}
		public void setDeliSendAvg(String deliSendAvg) {
			this.deliSendAvg = deliSendAvg;
		}
		public String getCom_good() {
			return com_good;
		}
		public void setCom_good(String com_good) {
			this.com_good = com_good;
		}
		public String getCom_name() {
			return com_name;
		}
		public void setCom_name(String com_name) {
			this.com_name = com_name;
		}
		public String getCom_boss() {
			return com_boss;
		}
		public void setCom_boss(String com_boss) {
			this.com_boss = com_boss;
		}
		public String getCom_cno() {
			return com_cno;
		}
		public void setCom_cno(String com_cno) {
			this.com_cno = com_cno;
		}
		public String getCom_fastDeli() {
			return com_fastDeli;
		}
		public void setCom_fastDeli(String com_fastDeli) {
			this.com_fastDeli = com_fastDeli;
		}
		
		public String getSellermemo() {
			return sellermemo;
		}
		public void setSellermemo(String sellermemo) {
			this.sellermemo = sellermemo;
		}
		
		public String getBuyerprice() {
			return buyerprice;
		}
		public void setBuyerprice(String buyerprice) {
			this.buyerprice = buyerprice;
		}
		public String getCartQty() {
			return CartQty;
		}
		public void setCartQty(String cartQty) {
			CartQty = cartQty;
		}
		public String getDeliwating() {
			return deliwating;
		}
		public void setDeliwating(String deliwating) {
			this.deliwating = deliwating;
		}
		public String getDcode() {
			return dcode;
		}
		public void setDcode(String dcode) {
			this.dcode = dcode;
		}
		
		
		public String getSellerGlobal() {
			return sellerGlobal;
		}
		public void setSellerGlobal(String sellerGlobal) {
			this.sellerGlobal = sellerGlobal;
		}
		public String getShippingArea() {
			return shippingArea;
		}
		public void setShippingArea(String shippingArea) {
			this.shippingArea = shippingArea;
		}

	
		public String getCategory03Id() {
			return category03Id;
		}
		public void setCategory03Id(String category03Id) {
			this.category03Id = category03Id;
		}
		
		public String getCategory03name() {
			return category03name;
		}
		public void setCategory03name(String category03name) {
			this.category03name = category03name;
		}
		
	

		
		
		
		
		public String getDeliiperiodDeli() {
			return deliiperiodDeli;
		}
		public void setDeliiperiodDeli(String deliiperiodDeli) {
			this.deliiperiodDeli = deliiperiodDeli;
		}
		
		
		public String getGamseong_img() {
			return gamseong_img;
		}
		public void setGamseong_img(String gamseong_img) {
			this.gamseong_img = gamseong_img;
		}
		
		
	

		
	
		
		public String getLowpriceDate() {
			return lowpriceDate;
		}
		public void setLowpriceDate(String lowpriceDate) {
			this.lowpriceDate = lowpriceDate;
		}
		
		public String getLowprice() {
			return lowprice;
		}
		
		/**
		 * Stores the value unchanged. Nothing here checks it against price or buyerprice, or
		 * updates lowpriceDate along with it.
		 */
		public void setLowprice(String lowprice) {
			this.lowprice = lowprice;
		}
		
		public String getSafetyCertType() {
			return safetyCertType;
		}
		
		
		public void setSafetyCertType(String safetyCertType) {
			this.safetyCertType = safetyCertType;
		}
		
		
		public String getSafetyCertname() {
			return safetyCertname;
		}
		
		public void setSafetyCertname(String safetyCertname) {
			this.safetyCertname = safetyCertname;
		}
		
		
		public String getSafetyCertno() {
			return safetyCertno;
		}
		
		public void setSafetyCertno(String safetyCertno) {
			this.safetyCertno = safetyCertno;
		}
		
		
	    

		

		
		
	    
		public String getBestItems() {
			return bestItems;
		}
		public void setBestItems(String bestItems) {
			this.bestItems = bestItems;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
		
		
		public String getSampleAllow() {
			return sampleAllow;
		}
		public void setSampleAllow(String sampleAllow) {
			this.sampleAllow = sampleAllow;
		}
		public String getSamplePrice() {
			return samplePrice;
		}
		public void setSamplePrice(String samplePrice) {
			this.samplePrice = samplePrice;
		}
		public String getPriceSectionStr() {
			return priceSectionStr;
		}
		public void setPriceSectionStr(String priceSectionStr) {
			this.priceSectionStr = priceSectionStr;
		}
		public String getTotalQty() {
			return totalQty;
		}
		public void setTotalQty(String totalQty) {
			this.totalQty = totalQty;
		}
		/**
		 * The delivery accessors below pass values straight through, and neither "" nor "0" for a
		 * fee is normalized into the other.
		 */
		public String getDeliveryMethod() {
			return deliveryMethod;
		}
		public void setDeliveryMethod(String deliveryMethod) {
			this.deliveryMethod = deliveryMethod;
		}
		public String getDeliveryFee() {
			return deliveryFee;
		}
		public void setDeliveryFee(String deliveryFee) {
			this.deliveryFee = deliveryFee;
		}
		public String getDeliveryFeeType() {
			return deliveryFeeType;
		}
		public void setDeliveryFeeType(String deliveryFeeType) {
			this.deliveryFeeType = deliveryFeeType;
		}
		
		public String getDeliveryQtyFeeType() {
			return deliveryQtyFeeType;
		}
		public void setDeliveryQtyFeeType(String deliveryQtyFeeType) {
			this.deliveryQtyFeeType = deliveryQtyFeeType;
		}
		
		
		public String getDeliisDeliGlobal() {
			return deliisDeliGlobal;
		}
		public void setDeliisDeliGlobal(String deliisDeliGlobal) {
			this.deliisDeliGlobal = deliisDeliGlobal;
		}
		
		/**
		 * Like the other strings, tax is returned exactly as stored, and any interpretation of it
		 * is left to callers.
		 */
		public String getTax() {
			return tax;
		}
		public void setTax(String tax) {
			this.tax = tax;
		}
}
