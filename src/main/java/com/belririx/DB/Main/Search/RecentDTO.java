/*
 * Holds three string lists and one string, each null until its setter runs. Setters keep the list
 * reference they are given, so later changes to that list show through the getter.
 */
package com.belririx.DB.Main.Search;

import java.util.ArrayList;

public class RecentDTO {

    ArrayList<String> KeyWord = null;
    ArrayList<String> Date = null;
    ArrayList<String> Option = null;
    String SaveCheck = null;

    public ArrayList<String> getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(ArrayList<String> keyWord) {
        KeyWord = keyWord;
    }

    public ArrayList<String> getDate() {
        return Date;
    }

    public void setDate(ArrayList<String> date) {
        Date = date;
    }

    public ArrayList<String> getOption() {
        return Option;
    }

    public void setOption(ArrayList<String> option) {
        Option = option;
    }

    public String getSaveCheck() {
        return SaveCheck;
    }

    public void setSaveCheck(String saveCheck) {
        SaveCheck = saveCheck;
    }
}
