/*
 * Holds the logged-in member's profile as strings: login id and password, name, contact data, home
 * address, grade, bank fields, birth and a block of com_ fields. Each setter stores its argument
 * as given and each getter returns it unchanged. Because nothing validates or formats the values,
 * phone numbers, zip codes and dates keep whatever form they were set in.
 */
package com.belririx.DB;

/**
 * The logged-in member's data from getMemInfo. Every field starts as "", so a value that was not
 * in the reply reads as "" (it is put into request URLs and URL-encoded).
 */
public class MemInfoDTO {
    /**
     * URLEncoder.encode throws a NullPointerException on null. A setter called with null therefore
     * replaces the safe "" default and makes a later URL build from the getter fail.
     */
    private String id = "";
    /**
     * Returned unchanged by getPw, exactly as set.
     */
    private String pw = "";
    private String name = "";
    private String dateReg = "";
    private String mail = "";
    private String mailZine1 = "";
    private String nick = "";
    /**
     * Zip code and the two address lines are separate strings. A caller that shows a full home
     * address must join address1 and address2 itself.
     */
    private String home_zipcode = "";
    private String home_address1 = "";
    private String home_address2 = "";
    private String home_phone = "";
    private String home_mobile = "";
    /**
     * Setting grade here does not change Var.grade, which SettingPreference loads on its own, so
     * the two values can differ.
     */
    private String grade = "";
    /**
     * The three bank_ fields are independent strings. Nothing checks that they belong together.
     */
    private String bank_bene = "";
    private String bank_name = "";
    private String bank_account = "";
    /**
     * Free text. No date parsing happens, so its format is whatever was set.
     */
    private String birth = "";
    /**
     * The com_ fields form a second block with its own zip code, two address lines and phone,
     * alongside the home_ block. Setting a field in one block leaves the other block unchanged.
     */
    private String com_name = "";
    private String com_boss = "";
    /**
     * Kept as text, so leading zeros and separators survive as set.
     */
    private String com_cno = "";
    private String com_condition = "";
    private String com_category = "";
    private String com_zipcode = "";
    private String com_address1 = "";
    private String com_address2 = "";
    private String com_phone = "";
    private String com_section = "";
    private String com_type = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateReg(String dateReg) {
        this.dateReg = dateReg;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Like every field here this is text, so a flag value is compared as a string, not as a
     * boolean.
     */
    public String getMailZine1() {
        return mailZine1;
    }

    public void setMailZine1(String mailZine1) {
        this.mailZine1 = mailZine1;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHome_zipcode() {
        return home_zipcode;
    }

    public void setHome_zipcode(String home_zipcode) {
        this.home_zipcode = home_zipcode;
    }

    public String getHome_address1() {
        return home_address1;
    }

    public void setHome_address1(String home_address1) {
        this.home_address1 = home_address1;
    }

    public String getHome_address2() {
        return home_address2;
    }

    public void setHome_address2(String home_address2) {
        this.home_address2 = home_address2;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public String getHome_mobile() {
        return home_mobile;
    }

    public void setHome_mobile(String home_mobile) {
        this.home_mobile = home_mobile;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBank_bene() {
        return bank_bene;
    }

    public void setBank_bene(String bank_bene) {
        this.bank_bene = bank_bene;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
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

    public String getCom_condition() {
        return com_condition;
    }

    public void setCom_condition(String com_condition) {
        this.com_condition = com_condition;
    }

    public String getCom_category() {
        return com_category;
    }

    public void setCom_category(String com_category) {
        this.com_category = com_category;
    }

    public String getCom_zipcode() {
        return com_zipcode;
    }

    public void setCom_zipcode(String com_zipcode) {
        this.com_zipcode = com_zipcode;
    }

    public String getCom_address1() {
        return com_address1;
    }

    public void setCom_address1(String com_address1) {
        this.com_address1 = com_address1;
    }

    public String getCom_address2() {
        return com_address2;
    }

    public void setCom_address2(String com_address2) {
        this.com_address2 = com_address2;
    }

    public String getCom_phone() {
        return com_phone;
    }

    public void setCom_phone(String com_phone) {
        this.com_phone = com_phone;
    }

    public String getCom_section() {
        return com_section;
    }

    /**
     * com_section and com_type are stored on their own. Nothing here checks that they agree.
     */
    public void setCom_section(String com_section) {
        this.com_section = com_section;
    }

    public String getCom_type() {
        return com_type;
    }

    public void setCom_type(String com_type) {
        this.com_type = com_type;
    }
}
