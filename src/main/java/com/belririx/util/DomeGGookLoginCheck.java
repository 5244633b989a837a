/*
 * Fetches the current member's profile from the remote API and copies it field by field into a new
 * MemInfoDTO held in Var.MemInfoDTO. The request is built from Var.aid, Var.userId and Var.sId, so
 * those must be filled before the call. The reply is treated as plain text: each value is the
 * substring between the first opening tag and the last closing tag, and tags sent as CDATA are cut
 * inside the CDATA markers. All parsing sits in one try block, so the first field that fails to
 * parse ends the fill, while the raw reply is still returned.
 */
package com.belririx.util;

import android.util.Log;

import com.belririx.DB.MemInfoDTO;
import com.belririx.DB.Var;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DomeGGookLoginCheck {
    /**
     * Calling this again replaces Var.MemInfoDTO wholesale, so a field missing from the new reply
     * does not carry over from an earlier call.
     */
    public static String loginCheckProcess() {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Only ver and mode are fixed values; the other three parameters are read from Var at the
        // moment of the call.
        nameValuePairs.add(new BasicNameValuePair("ver", "1.2"));
        nameValuePairs.add(new BasicNameValuePair("mode", "getMemInfo"));
        nameValuePairs.add(new BasicNameValuePair("aid", Var.aid));
        nameValuePairs.add(new BasicNameValuePair("id", Var.userId));
        nameValuePairs.add(new BasicNameValuePair("sId", Var.sId));

        String result = null;
        String tag = "";
        try {
            // The DTO is replaced before the request, so a failed request or parse leaves
            // Var.MemInfoDTO as a fresh object rather than the previous member's data.
            Var.MemInfoDTO = new MemInfoDTO();
            // A null reply makes the parsing below fail inside the try, so the method then returns
            // null.
            result = UrlPost.executeHttpPost("https://domeggook.com/ssl/api/", nameValuePairs);
            // The response carries the password and bank data, so only its arrival is logged
            Log.i("LOGIN_STATE_CHECK", result == null ? null : "member info received");

            // Mandatory fields: the value is cut out between the opening and closing tag
            tag = "id";
            // Example: for "<id>abc</id>" the start is indexOf("<id>") 0 plus 4 = 4 and the end is
            // lastIndexOf("</id>") 7, giving "abc". Without the closing tag the end is -1,
            // substring throws, and the catch stops all later fields.
            String id = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
            Var.MemInfoDTO.setId(id);

            // Values are cut out as raw text and never decoded, so entities such as &amp; stay
            // exactly as sent.
            tag = "pass";
            String pass = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
            Var.MemInfoDTO.setPw(pass);

            tag = "name";
            // Here the markers include the CDATA wrapper: "<name><![CDATA[" is 15 characters, so
            // "<name><![CDATA[Kim]]></name>" yields "Kim"; a name sent without CDATA has no
            // "]]></name>", the end index is -1 and parsing stops.
            String name = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
            Var.MemInfoDTO.setName(name);

            tag = "dateReg";
            String dataReg = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
            Var.MemInfoDTO.setDateReg(dataReg);

            tag = "mail";
            String mail = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
            Var.MemInfoDTO.setMail(mail);


            // Optional fields are only read when present in the response
            if (result.contains("mailZine1")) {
                // The test above looks for the bare word mailZine1 rather than its opening tag as
                // the other optional checks do, so any occurrence of that text triggers this
                // extraction.
                tag = "mailZine1";
                String mailZien1 = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setMailZine1(mailZien1);
            }
            // The presence test checks only the plain opening tag while the extraction expects
            // CDATA, so a nick sent as plain text makes substring throw and skips every field
            // after it.
            if (result.contains("<" + "nick" + ">")) {
                tag = "nick";
                String nick = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setNick(nick);
            }
            // Optional fields run in a fixed order within the same try; a failure in one leaves it
            // and all the fields after it unset, while the earlier ones keep their values.
            if (result.contains("<" + "home_zipcode" + ">")) {
                tag = "home_zipcode";
                String home_zipcode = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setHome_zipcode(home_zipcode);
            }

            if (result.contains("<" + "home_address1" + ">")) {
                tag = "home_address1";
                String home_address1 = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setHome_address1(home_address1);
            }
            if (result.contains("<" + "home_address2" + ">")) {
                tag = "home_address2";
                String home_address2 = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setHome_address2(home_address2);
            }
            if (result.contains("<" + "home_phone" + ">")) {
                tag = "home_phone";
                String home_phone = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setHome_phone(home_phone);
            }
            if (result.contains("<" + "home_mobile" + ">")) {
                tag = "home_mobile";
                String home_mobile = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setHome_mobile(home_mobile);
            }
            if (result.contains("<" + "grade" + ">")) {
                tag = "grade";
                String grade = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setGrade(grade);
            }
            // Whether a field is cut with or without the CDATA markers is fixed per tag here
            // (bank_bene and bank_name use CDATA, bank_account does not) and has to match how the
            // reply encodes that tag.
            if (result.contains("<" + "bank_bene" + ">")) {
                tag = "bank_bene";
                String bank_bene = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setBank_bene(bank_bene);
            }
            if (result.contains("<" + "bank_name" + ">")) {
                tag = "bank_name";
                String bank_name = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setBank_name(bank_name);
            }
            if (result.contains("<" + "bank_account" + ">")) {
                tag = "bank_account";
                String bank_account = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setBank_account(bank_account);
            }
            if (result.contains("<" + "birth" + ">")) {
                // The two prints bracket the extraction, so output showing only the first one
                // means the birth substring threw.
                System.out.println("Birth1 -");
                tag = "birth";
                String birth = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setBirth(birth);
                System.out.println("Birth1 - " + birth);
            }
            if (result.contains("<" + "com_name" + ">")) {
                tag = "com_name";
                String com_name = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_name(com_name);
            }
            if (result.contains("<" + "com_boss" + ">")) {
                tag = "com_boss";
                String com_boss = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_boss(com_boss);
            }
            // com_cno, com_zipcode, com_phone, com_section and com_type are read as plain text;
            // the other company fields expect CDATA.
            if (result.contains("<" + "com_cno" + ">")) {
                tag = "com_cno";
                String com_cno = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setCom_cno(com_cno);
            }
            if (result.contains("<" + "com_condition" + ">")) {
                tag = "com_condition";
                String com_condition = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_condition(com_condition);
            }
            if (result.contains("<" + "com_category" + ">")) {
                tag = "com_category";
                String com_category = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_category(com_category);
            }
            if (result.contains("<" + "com_zipcode" + ">")) {
                tag = "com_zipcode";
                String com_zipcode = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setCom_zipcode(com_zipcode);
            }
            if (result.contains("<" + "com_address1" + ">")) {
                tag = "com_address1";
                String com_address1 = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_address1(com_address1);
            }
            if (result.contains("<" + "com_address2" + ">")) {
                tag = "com_address2";
                String com_address2 = result.substring(result.indexOf("<" + tag + "><![CDATA[") + ("<" + tag + "><![CDATA[").length(), result.lastIndexOf("]]></" + tag + ">"));
                Var.MemInfoDTO.setCom_address2(com_address2);
            }
            if (result.contains("<" + "com_phone" + ">")) {
                tag = "com_phone";
                String com_phone = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setCom_phone(com_phone);
            }
            if (result.contains("<" + "com_section" + ">")) {
                tag = "com_section";
                String com_section = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setCom_section(com_section);
            }
            if (result.contains("<" + "com_type" + ">")) {
                tag = "com_type";
                String com_type = result.substring(result.indexOf("<" + tag + ">") + ("<" + tag + ">").length(), result.lastIndexOf("</" + tag + ">"));
                Var.MemInfoDTO.setCom_type(com_type);
            }

        } catch (Exception e) {
            // The exception is only printed, not rethrown, so callers cannot tell a complete parse
            // from a partial one by the return value.
            e.printStackTrace();
        }
        // The raw reply is returned rather than the DTO, and parsed fields are read from
        // Var.MemInfoDTO; it is null only when the request gave no reply or threw before the
        // assignment.
        return result;
    }
}
