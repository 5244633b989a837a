package com.belririx.DB.Main.ItemDetail;

/**
 * Fields for one cart line: pricing, delivery and consumer address. All fields are private strings
 * starting as "", so a getter returns null only if its setter was given null.
 */
public class CartListDTO {
	private String market = "";
	private String id = "";
	private String nick = "";
	private String no = "";
	private String itemNo = "";
	private String title = "";
	private String unitAmt = "";
	private String itemOpt = "";
	/**
	 * Amounts are text, so any total must parse them first. An unset amount is "", and
	 * Integer.parseInt throws on it, so that case must be treated as absent or zero before
	 * summing. Compared as strings, "900" sorts after "1000".
	 */
	private String amt = "";
	/**
	 * amtDome, amtBasis, amtRemain and amtSamDome are each set on their own. Nothing here derives
	 * one from another, so updating one leaves the others unchanged.
	 */
	private String amtDome = "";
	private String discountamt ="";
	private String qty = "";
	private String deliAmt = "";
	private String pngM = "";
	private String count = "";
	private String deliWho = "";
	private String type = "";
	private String changed ="";
	private String changedMsg ="";
	private String memo ="";
	private String amtBasis ="";
	private String amtRemain ="";
	private String amtSamDome ="";
	/**
	 * The Merge fields are kept apart from deliAmt, deliWho and selectDeliWho. Setting one group
	 * never changes the other, so callers must keep them consistent.
	 */
	private String MergeDliAmt ="";
	private String MergeWho ="";
	private String MergeCount ="";
	private String selectDeliWho ="";

	/**
	 * Consumer delivery fields are stored exactly as given. There is no trimming and no format
	 * check of post code or phone numbers, so any validation has to happen before the setters.
	 */
	private String CunsumerName = "";
	private String CunsumerPost = "";
	private String CunsumerAddr1 = "";
	private String CunsumerAddr2 = "";
	private String CunsumerPhone = "";
	private String CunsumerMobile = "";
	private String CunsumerDeliReq = "";
	private String CunsumerShop = "";

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the nick
	 */
	public String getNick() {
		return nick;
	}
	/**
	 * @param nick the nick to set
	 */
	public void setNick(String nick) {
		this.nick = nick;
	}
	/**
	 * @return the no
	 */
	public String getNo() {
		return no;
	}
	/**
	 * @param no the no to set
	 */
	public void setNo(String no) {
		this.no = no;
	}
	/**
	 * @return the itemNo
	 */
	public String getItemNo() {
		return itemNo;
	}
	/**
	 * @param itemNo the itemNo to set
	 */
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the unitAmt
	 */
	public String getUnitAmt() {
		return unitAmt;
	}
	/**
	 * @param unitAmt the unitAmt to set
	 */
	public void setUnitAmt(String unitAmt) {
		this.unitAmt = unitAmt;
	}
	/**
	 * @return the itemOpt
	 */
	public String getItemOpt() {
		return itemOpt;
	}
	/**
	 * @param itemOpt the itemOpt to set
	 */
	public void setItemOpt(String itemOpt) {
		this.itemOpt = itemOpt;
	}
	/**
	 * @return the amt
	 */
	public String getAmt() {
		return amt;
	}
	/**
	 * @param amt the amt to set
	 */
	public void setAmt(String amt) {
		this.amt = amt;
	}
	/**
	 * @return the qty
	 */
	public String getQty() {
		return qty;
	}
	/**
	 * @param qty the qty to set
	 */
	public void setQty(String qty) {
		this.qty = qty;
	}
	/**
	 * @return the deliAmt
	 */
	public String getDeliAmt() {
		return deliAmt;
	}
	/**
	 * @param deliAmt the deliAmt to set
	 */
	public void setDeliAmt(String deliAmt) {
		this.deliAmt = deliAmt;
	}
	/**
	 * @return the pngM
	 */
	public String getPngM() {
		return pngM;
	}
	/**
	 * @param pngM the pngM to set
	 */
	public void setPngM(String pngM) {
		this.pngM = pngM;
	}
	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}
	/**
	 * @return the deliWho
	 */
	public String getDeliWho() {
		return deliWho;
	}
	/**
	 * @param deliWho the deliWho to set
	 */
	public void setDeliWho(String deliWho) {
		this.deliWho = deliWho;
	}
	/**
	@return the discountamt
	*/
	public String getDiscountamt() {
		return discountamt;
	}
	/**
	@param discountamt the discountamt to set
	*/
	public void setDiscountamt(String discountamt) {
		this.discountamt = discountamt;
	}
	/**
	@return the type
	*/
	public String getType() {
		return type;
	}
	/**
	@param type the type to set
	*/
	public void setType(String type) {
		this.type = type;
	}
	/**
	@return the changed
	*/
	public String getChanged() {
		return changed;
	}
	/**
	@param changed the changed to set
	*/
	public void setChanged(String changed) {
		this.changed = changed;
	}
	/**
	@return the changedMsg
	*/
	public String getChangedMsg() {
		return changedMsg;
	}
	/**
	@param changedMsg the changedMsg to set
	*/
	public void setChangedMsg(String changedMsg) {
		this.changedMsg = changedMsg;
	}
	/**
	@return the memo
	*/
	public String getMemo() {
		return memo;
	}
	/**
	@param memo the memo to set
	*/
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	@return the amtDome
	*/
	public String getAmtDome() {
		return amtDome;
	}
	/**
	@param amtDome the amtDome to set
	*/
	public void setAmtDome(String amtDome) {
		this.amtDome = amtDome;
	}
	/**
	@return the amtBasis
	*/
	public String getAmtBasis() {
		return amtBasis;
	}
	/**
	@param amtBasis the amtBasis to set
	*/
	public void setAmtBasis(String amtBasis) {
		this.amtBasis = amtBasis;
	}
	/**
	@return the amtRemain
	*/
	public String getAmtRemain() {
		return amtRemain;
	}
	/**
	@param amtRemain the amtRemain to set
	*/
	public void setAmtRemain(String amtRemain) {
		this.amtRemain = amtRemain;
	}
	/**
	@return the amtSamDome
	*/
	public String getAmtSamDome() {
		return amtSamDome;
	}
	/**
	@param amtSamDome the amtSamDome to set
	*/
	public void setAmtSamDome(String amtSamDome) {
		this.amtSamDome = amtSamDome;
	}
	/**
	@return the mergeDliAmt
	*/
	public String getMergeDliAmt() {
		return MergeDliAmt;
	}
	/**
	@param mergeDliAmt the mergeDliAmt to set
	*/
	public void setMergeDliAmt(String mergeDliAmt) {
		// A plain assignment reaches the field without this. because the capitalized field name
		// differs from the parameter. The Cunsumer setters below rely on the same rule.
		MergeDliAmt = mergeDliAmt;
	}
	/**
	@return the mergeWho
	*/
	public String getMergeWho() {
		return MergeWho;
	}
	/**
	@param mergeWho the mergeWho to set
	*/
	public void setMergeWho(String mergeWho) {
		MergeWho = mergeWho;
	}
	/**
	@return the mergeCount
	*/
	public String getMergeCount() {
		return MergeCount;
	}
	/**
	@param mergeCount the mergeCount to set
	*/
	public void setMergeCount(String mergeCount) {
		MergeCount = mergeCount;
	}
	/**
	@return the selectDeliWho
	*/
	public String getSelectDeliWho() {
		return selectDeliWho;
	}
	/**
	@param selectDeliWho the selectDeliWho to set
	*/
	public void setSelectDeliWho(String selectDeliWho) {
		this.selectDeliWho = selectDeliWho;
	}
	/**
	@return the market
	*/
	public String getMarket() {
		return market;
	}
	/**
	@param market the market to set
	*/
	public void setMarket(String market) {
		this.market = market;
	}
	/**
	@return the cunsumerName
	*/
	public String getCunsumerName() {
		return CunsumerName;
	}
	/**
	@param cunsumerName the cunsumerName to set
	*/
	public void setCunsumerName(String cunsumerName) {
		CunsumerName = cunsumerName;
	}
	/**
	@return the cunsumerPost
	*/
	public String getCunsumerPost() {
		return CunsumerPost;
	}
	/**
	@param cunsumerPost the cunsumerPost to set
	*/
	public void setCunsumerPost(String cunsumerPost) {
		CunsumerPost = cunsumerPost;
	}
	/**
	@return the cunsumerAddr1
	*/
	public String getCunsumerAddr1() {
		return CunsumerAddr1;
	}
	/**
	@param cunsumerAddr1 the cunsumerAddr1 to set
	*/
	public void setCunsumerAddr1(String cunsumerAddr1) {
		CunsumerAddr1 = cunsumerAddr1;
	}
	/**
	@return the cunsumerAddr2
	*/
	public String getCunsumerAddr2() {
		return CunsumerAddr2;
	}
	/**
	@param cunsumerAddr2 the cunsumerAddr2 to set
	*/
	public void setCunsumerAddr2(String cunsumerAddr2) {
		CunsumerAddr2 = cunsumerAddr2;
	}
	/**
	@return the cunsumerPhone
	*/
	public String getCunsumerPhone() {
		return CunsumerPhone;
	}
	/**
	@param cunsumerPhone the cunsumerPhone to set
	*/
	public void setCunsumerPhone(String cunsumerPhone) {
		CunsumerPhone = cunsumerPhone;
	}
	/**
	@return the cunsumerMobile
	*/
	public String getCunsumerMobile() {
		return CunsumerMobile;
	}
	/**
	@param cunsumerMobile the cunsumerMobile to set
	*/
	public void setCunsumerMobile(String cunsumerMobile) {
		CunsumerMobile = cunsumerMobile;
	}
	/**
	@return the cunsumerDeliReq
	*/
	public String getCunsumerDeliReq() {
		return CunsumerDeliReq;
	}
	/**
	@param cunsumerDeliReq the cunsumerDeliReq to set
	*/
	public void setCunsumerDeliReq(String cunsumerDeliReq) {
		CunsumerDeliReq = cunsumerDeliReq;
	}
	/**
	@return the cunsumerShop
	*/
	public String getCunsumerShop() {
		return CunsumerShop;
	}
	/**
	@param cunsumerShop the cunsumerShop to set
	*/
	public void setCunsumerShop(String cunsumerShop) {
		CunsumerShop = cunsumerShop;
	}



}
