/*
 * Exercises the join form of JoinActivity through Robolectric. Text is typed field by field with a
 * pause so the form's checks can run, both terms are agreed on through their overlay, and the join
 * button is pressed. The first test follows a full join by waiting on the id hint, the logged
 * setMemRegNormal request and the completion toast. The second shows that mismatched passwords
 * stop the join before any request is sent.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.MainTabFragment.My.JoinActivity;
import com.belririx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Join (JoinActivity): live id check, terms, setMemRegNormal; opened with the intent the my tab and the login screen send. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    @After
    public void forgetSession() { AppRun.logout(); }

    static JoinActivity open() {
        // Builds a new, fully set-up activity on each call, so the tests share no form state.
        return Robolectric.buildActivity(JoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), JoinActivity.class)).setup().get();
    }

    static void type(JoinActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // The 600 ms step lets text-change handling queued on the main looper run before the next
        // field is typed; the server's id check is still awaited separately with until.
        AppRun.step(600);
    }

    /** Opens a terms page from its detail link and agrees on the overlay. */
    static void agree(JoinActivity a, int detail, String page) {
        // Tapping a detail link must show the terms overlay with the matching page loaded, and
        // tapping the agree area must hide it again.
        a.findViewById(detail).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.Layout_Terms).getVisibility());
        assertEquals(page, MyRun.loaded((WebView) a.findViewById(R.id.WebView_Terms)));
        a.findViewById(R.id.Layout_Agree).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.Layout_Terms).getVisibility());
    }

    @Test
    public void idIsCheckedWhileTypingAndTheFilledFormRegisters() {
        JoinActivity a = open();
        TextView idHint = a.findViewById(R.id.TextView_IdHint);
        type(a, R.id.Text_UserId, "buyer01");
        // buyer01 is already taken, so the hint must report the id as in use.
        AppRun.until(() -> idHint.getText().toString().equals("이미 사용중인 아이디입니다"));
        assertEquals("이미 사용중인 아이디입니다", idHint.getText().toString());
        // A fresh id is built from the current time modulo 100000000, at most eight digits, so
        // repeated runs are unlikely to collide; a time ending in 12345678 gives join12345678.
        String id = "join" + (System.currentTimeMillis() % 100000000);
        type(a, R.id.Text_UserId, id);
        AppRun.until(() -> idHint.getText().toString().equals("사용가능한 아이디입니다."));
        assertEquals("사용가능한 아이디입니다.", idHint.getText().toString());
        type(a, R.id.Text_USerpw, "abcd1234");
        type(a, R.id.Text_USerpw2, "abcd1234");
        type(a, R.id.Text_UserEmail, id + "@mail.example");
        // With matching passwords and a well-formed email, both hints stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.TextView_PwHint).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.TextView_EmailHint).getVisibility());

        agree(a, R.id.Btn_Detail01, "http://m.shop.example/mobile/member/mem_agrTerms.php?term=termUse");
        // The check buttons and the join button keep their state in tags: after the first term
        // only its check reads 1 and join stays 0, and agreeing to the second turns join to 1.
        assertEquals("1", a.findViewById(R.id.Btn_Check01).getTag().toString());
        assertEquals("0", a.findViewById(R.id.btn_Join).getTag().toString());
        agree(a, R.id.Btn_Detail02, "http://m.shop.example/mobile/member/mem_agrTerms.php?term=termInfo");
        assertEquals("1", a.findViewById(R.id.Btn_Check02).getTag().toString());
        assertEquals("1", a.findViewById(R.id.btn_Join).getTag().toString());

        int mark = AppRun.mark();
        a.findViewById(R.id.btn_Join).performClick();
        // The request must carry the id, then the password, then the id again as the name, in that
        // order.
        assertTrue(AppRun.until(() -> AppRun.logSince(mark).contains("mode=setMemRegNormal&aid=YOUR_APP_ID&id=" + id + "&pw=abcd1234&name=" + id)));
        AppRun.until(() -> "회원가입이 완료되었습니다".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("회원가입이 완료되었습니다", ShadowToast.getTextOfLatestToast());
        // A completed join shows the completion toast and closes the form.
        assertTrue(a.isFinishing());
    }

    @Test
    public void mismatchedPasswordsKeepTheFormOpen() {
        JoinActivity a = open();
        TextView idHint = a.findViewById(R.id.TextView_IdHint);
        // Modulo 1000000 keeps the numeric suffix to at most six digits, so this id differs from
        // the one the other test builds.
        type(a, R.id.Text_UserId, "newbie" + (System.currentTimeMillis() % 1000000));
        AppRun.until(() -> idHint.getText().toString().equals("사용가능한 아이디입니다."));
        type(a, R.id.Text_USerpw, "abcd1234");
        type(a, R.id.Text_USerpw2, "abcd9999");
        type(a, R.id.Text_UserEmail, "newbie@mail.example");
        // Typing a different confirmation shows the mismatch hint right away.
        assertEquals("비밀번호를 다르게 입력하였습니다", AppRun.text(a.getWindow().getDecorView(), R.id.TextView_PwHint));
        // The terms are ticked directly on their check buttons without opening the pages, so the
        // password mismatch is the only thing left to refuse the join.
        a.findViewById(R.id.Btn_Check01).performClick();
        a.findViewById(R.id.Btn_Check02).performClick();
        int mark = AppRun.mark();
        a.findViewById(R.id.btn_Join).performClick();
        // The refusal toast appears at once, the form stays open and no setMemRegNormal request
        // appears in the log after the mark.
        assertEquals("비밀번호를 잘못 입력하셨습니다", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(AppRun.logSince(mark).contains("setMemRegNormal"));
    }
}
