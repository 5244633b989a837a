package com.belririx.DB.Main.Search;

/**
 * One popular search word and its rank. Both start as "".
 */
public class KeyWordTop100DTO {
    private String keyword = "";
    private String rank = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
