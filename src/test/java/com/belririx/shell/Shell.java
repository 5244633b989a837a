package com.belririx.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.util.UrlPost;
import com.google.firebase.database.FirebaseDatabase;

import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** Helpers of the shell-area tests (start, state a test relies on, what the app started or showed). */
final class Shell {
    private Shell() {}

    /** Starts the app from its launcher with no first-run dialog and no event popup, unless a test wants them. */
    static com.belririx.MainActivity start() {
        Var.first = false;
        Var.eventpopupcheck = today();
        return AppRun.start();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Every activity the given one has started so far, in order (taken from the queue). */
    static List<Intent> started(Activity from) {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = AppRun.next(from)) != null; ) out.add(i);
        return out;
    }

    /** Steps the looper until the activity has started one that matches, collecting what it started. */
    static Intent waitFor(Activity from, List<Intent> seen, Predicate<Intent> wanted) {
        Intent[] hit = new Intent[1];
        AppRun.until(() -> {
            for (Intent i : started(from)) {
                seen.add(i);
                if (hit[0] == null && wanted.test(i)) hit[0] = i;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    static Predicate<Intent> opens(Class<?> type) {
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    static Intent waitFor(Activity from, Class<?> type) {
        return waitFor(from, new ArrayList<>(), opens(type));
    }

    /** Sets a value in the Firebase database stand-in (listeners hear of it). */
    static void firebase(String path, String value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Installs a package (from the store) in the device's package manager. */
    static void installed(String pkg) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DB.PREF_NAME, Context.MODE_PRIVATE);
    }

    static String message(Dialog d) {
        TextView v = d.findViewById(android.R.id.message);
        return v == null ? "" : v.getText().toString();
    }

    /** Presses a button of a shown dialog (either AlertDialog kind) and lets its handler run. */
    static void click(Dialog d, int which) {
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The last dialog shown on the given activity (earlier activities of this JVM still hear the database). */
    static Dialog latestOn(Activity a) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context c = shown.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && c != a) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == a) return shown.get(i);
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Logs a member in at the stand-in (as the login screen does) and saves the login the way it keeps one for auto-login. */
    static void savedLogin(String id, String pw) throws Exception {
        String reply = UrlPost.executeHttpPost("https://api.example/ssl/api/", new ArrayList<>(Arrays.asList(
                new BasicNameValuePair("ver", "1.0"), new BasicNameValuePair("mode", "setLogin"), new BasicNameValuePair("aid", Var.aid),
                new BasicNameValuePair("id", id), new BasicNameValuePair("pw", pw), new BasicNameValuePair("loginKeep", "on"))));
        prefs().edit().putString("keeplogin", "true").putString("user_id", id).putString("user_sid", tag(reply, "sId"))
                .putString("sid_renew_date", tag(reply, "sIdRenewDate")).putString("user_grade", tag(reply, "grade"))
                .putString("login_keep_time", tag(reply, "loginKeepTime")).putString("login_affid", tag(reply, "affid")).commit();
    }

    static String tag(String xml, String tag) {
        int s = xml.indexOf("<" + tag + ">");
        return s < 0 ? "" : xml.substring(s + tag.length() + 2, xml.indexOf("</" + tag + ">", s));
    }
}
