package com.belririx.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Saved settings, in the SharedPreferences file DB.PREF_NAME. Every value is kept as a string;
 * flags as "true"/"false". getPref copies a saved value into its Var field, and a key that was
 * never saved leaves the field as it is.
 */
public class SettingPreference {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DB.PREF_NAME, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(SharedPreferences pref, String key, boolean now) {
        return Boolean.parseBoolean(pref.getString(key, String.valueOf(now)));
    }

    /**
     * Loads key into its Var field. For the two check-box keys (keeplogin, save_id) a given
     * check box is set to the loaded value.
     */
    public static void getPref(Context context, String key, CheckBox checkBox) {
        SharedPreferences pref = getPreferences(context);

        switch (key) {
            case DB.KEEPLOGIN:
                Var.AUTOLOGIN_STATE = getBoolean(pref, key, Var.AUTOLOGIN_STATE);
                if (checkBox != null) checkBox.setChecked(Var.AUTOLOGIN_STATE);
                break;
            case DB.SAVE_ID:
                Var.saveId = getBoolean(pref, key, Var.saveId);
                if (checkBox != null) checkBox.setChecked(Var.saveId);
                break;
            case DB.INFO:
                Var.infoAlarm = getBoolean(pref, key, Var.infoAlarm);
                break;
            case DB.MESSAGE:
                Var.messageAlarm = getBoolean(pref, key, Var.messageAlarm);
                break;
            case DB.FIRST:
                Var.first = getBoolean(pref, key, Var.first);
                break;
            case DB.DumPing_TodayClose:
                Var.eventpopupcheck = pref.getString(key, Var.eventpopupcheck);
                break;
            case DB.USER_ID:
                Var.userId = pref.getString(key, Var.userId);
                break;
            case DB.USER_PW:
                Var.userPw = pref.getString(key, Var.userPw);
                break;
            case DB.AFFID:
                Var.affid = pref.getString(key, Var.affid);
                break;
            case DB.USER_SID:
                Var.sId = pref.getString(key, Var.sId);
                break;
            case DB.SID_RENEW_DATE:
                Var.sIdRenewDate = pref.getString(key, Var.sIdRenewDate);
                break;
            case DB.USER_GRADE:
                Var.grade = pref.getString(key, Var.grade);
                break;
            case DB.LOGIN_KEEP_TIME:
                Var.loginKeepTime = pref.getString(key, Var.loginKeepTime);
                break;
        }
    }

    /**
     * Saves key: the check box state when a check box is given, else value. With neither,
     * login_state saves Var.LOGIN_STATE and any other key is removed.
     */
    public static void setPref(Context context, String key, String value, CheckBox checkBox) {
        SharedPreferences.Editor editor = getPreferences(context).edit();

        if (checkBox != null) {
            editor.putString(key, String.valueOf(checkBox.isChecked()));
        } else if (value != null) {
            editor.putString(key, value);
        } else if (key.equals(DB.LOGIN_STATE)) {
            editor.putString(key, String.valueOf(Var.LOGIN_STATE));
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * The list saved under key, or an empty list.
     */
    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        ArrayList<String> values = new ArrayList<>();
        String json = getPreferences(context).getString(key, null);

        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        getPreferences(context).edit().putString(key, array.toString()).apply();
    }

    /**
     * "on" or "off", or null when the flag was never saved.
     */
    public static String getSaveSearchOnOffCheck(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setSaveSearchOnOffCheck(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getSaveDay(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }
}
