/*
 * Holds one chosen option of a cart line as strings copied from its JSON. Amounts and counts such
 * as price, amt and qty stay text, so the caller must parse them for any arithmetic. The "" start
 * value does not parse as a number.
 */
package com.belririx.DB.Main.ItemDetail;

/**
 * One chosen option of a cart line (from the line's opt JSON). Every field starts as "".
 */
public class CartOptsDTO {
    private String no = "";
    private String name = "";
    private String add = "";
    private String price = "";
    private String amt = "";
    private String qty = "";

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns amt as stored. Nothing here keeps it in step with price and qty.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
