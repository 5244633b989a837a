/*
 * Holds one option entry as ten String fields, each with a getter and setter that only read or
 * replace it. Unlike the other value holders here, every field starts as null. A getter called
 * before its setter therefore returns null, and callers must check for that before calling String
 * methods such as length or trim on the result.
 */
package com.belririx.DB.Main.ItemDetail;

public class itemOptsDTO {
	  /**
	   * The field name is capitalized, and setNo assigns it without this. because its parameter no
	   * differs only in case. Under JavaBeans naming, the getNo/setNo pair exposes a property
	   * named no.
	   */
	  private String No                 =null;
      private String name               =null;
      private String dom                =null;
      private String domPrice           =null;
      private String sup                =null;
      private String supPrice           =null;
      private String sam                =null;
      private String samPrice           =null;
      private String hid                =null;
      private String qty                =null;
      
      
      public String getName() {
         return name;
      }
      public void setName(String name) {
         this.name = name;
      }
      public String getDom() {
         return dom;
      }
      public void setDom(String dom) {
         this.dom = dom;
      }
      public String getDomPrice() {
         return domPrice;
      }
      public void setDomPrice(String domPrice) {
         this.domPrice = domPrice;
      }
      public String getSup() {
         return sup;
      }
      public void setSup(String sup) {
         this.sup = sup;
      }
      public String getSupPrice() {
         return supPrice;
      }
      public void setSupPrice(String supPrice) {
         this.supPrice = supPrice;
      }
      public String getSam() {
         return sam;
      }
      public void setSam(String sam) {
         this.sam = sam;
      }
      public String getSamPrice() {
         return samPrice;
      }
      public void setSamPrice(String samPrice) {
         this.samPrice = samPrice;
      }
      
      
      public String getHid() {
         return hid;
      }
      public void setHid(String hid) {
         this.hid = hid;
      }
      public String getQty() {
         return qty;
      }
      public void setQty(String qty) {
         this.qty = qty;
      }
      public String getNo() {
         return No;
      }
      public void setNo(String no) {
         No = no;
      }
      
      
}
