/*
 * Tests the inquiry tab, its thread screen and the write form. The rows helper returns the tab's
 * list and thread opens a SetSupDetailActivity from the intent a tap started. Writing, editing and
 * deleting run in one test, because each step needs the inquiry the step before it left behind.
 * Between those steps the test waits on the shared Var.SupListDTOs list, which must hold the
 * changed inquiry before its thread is opened. Logins go through Item.login, which switches the
 * signed-in user for the screens opened after it.
 */
package com.belririx.itemdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.Tab3.Option3;
import com.belririx.ItemDetail.fragment.Tab3.SetSupActivity;
import com.belririx.ItemDetail.fragment.Tab3.SetSupDetailActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 3, the inquiries (Option3, Option3Exadapter03, SetSupActivity, SetSupDetailActivity, SupDetailDailog). */
@RunWith(RobolectricTestRunner.class)
public class Option3Test {
    /**
     * Each test starts signed out; the ones that need a member sign in themselves.
     */
    @Before
    public void guest() {
        AppRun.logout();
    }

    /**
     * The list is found first and then given 200 ms, so pending rows bind before the caller reads
     * or taps them. The same RecyclerView is reused for every later count.
     */
    private static RecyclerView rows(ItemDetailActivity a) {
        RecyclerView list = Item.tab(a, Option3.class).findViewById(R.id.ListView_SL02);
        AppRun.step(200);
        return list;
    }

    /** Opens the thread a row tap started, once the tab's list holds it. */
    private static SetSupDetailActivity thread(Intent sent) {
        SetSupDetailActivity d = AppRun.open(SetSupDetailActivity.class, sent);
        // The thread is ready once its loading layout is gone; the extra step lets its views fill
        // in.
        AppRun.until(() -> d.findViewById(R.id.Layout_WebViewLoading).getVisibility() == View.GONE);
        AppRun.step(300);
        return d;
    }

    /** Status, masked writer, secret title and comment count per row; the bottom of the list loads page 2. */
    @Test
    public void inquiryListAndPaging() {
        ItemDetailActivity a = Item.open("1000001");
        String shown = Item.texts(rows(a));
        // Each row lists its status, then the masked writer, on consecutive lines, and a secret
        // inquiry shows a placeholder instead of its title.
        assertTrue(shown, shown.contains("미확인\nbiz**\n") && shown.contains("비밀글입니다"));
        assertTrue(shown, shown.contains("답변완료\nbuy****\n") && shown.contains("재입고 문의"));

        // Item 1000005 has 11 inquiries, so page 1 holds 10 and page 2 the last one.
        ItemDetailActivity b = Item.open("1000005");
        RecyclerView list = rows(b);
        assertEquals(10, list.getAdapter().getItemCount());
        int mark = AppRun.mark();
        // Scrolling the tab's own scroll view to the bottom is what triggers the next page.
        Item.scrollToBottom(Item.tab(b, Option3.class).findViewById(R.id.ScrollView_Option3));
        AppRun.until(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, list.getAdapter().getItemCount());
        // The log is passed as the failure message so a wrong page number shows what was actually
        // sent.
        assertTrue(AppRun.logSince(mark), AppRun.logSince(mark).contains("itemNo=1000005&pg=2&"));
    }

    /** Closing a thread reloads the list's first page, and the next bottom hit still asks for page 2. */
    @Test
    public void closingAThreadKeepsThePaging() {
        // The thread tapped below belongs to biz01, so the test signs in as that user first.
        Item.login("biz01", "pass5678");
        ItemDetailActivity a = Item.open("1000005");
        RecyclerView list = rows(a);
        Item.tap(list, "긴팔티 문의 11");
        SetSupDetailActivity d = thread(Item.started(a, SetSupDetailActivity.class));
        // Closing the thread reloads page 1, so the count must fall back to 10 before paging is
        // tried again.
        d.findViewById(R.id.Btn_SupFinish).performClick();
        AppRun.until(() -> list.getAdapter().getItemCount() == 10);
        AppRun.step(300);
        int mark = AppRun.mark();
        // Page 2 must be requested again after the reload. If the page counter were left past the
        // end, this wait would never be met.
        Item.scrollToBottom(Item.tab(a, Option3.class).findViewById(R.id.ScrollView_Option3));
        AppRun.until(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(AppRun.logSince(mark), AppRun.logSince(mark).contains("itemNo=1000005&pg=2&"));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Others expand an open inquiry in place with its reply; a secret one stays shut; the writer opens the thread. */
    @Test
    public void rowExpandsOrOpensTheThread() {
        ItemDetailActivity a = Item.open("1000001");
        RecyclerView list = rows(a);
        // As a guest, tapping an open inquiry expands it in the list rather than starting the
        // thread screen, and the reply appears under it.
        Item.tap(list, "재입고 문의");
        AppRun.until(() -> Item.texts(list).contains("다음 주 중 재입고 예정입니다."));
        assertTrue(Item.texts(list).contains("아이보리 L 사이즈 재입고 예정이 있나요?"));
        // A secret row must neither start the thread nor reveal its body text.
        Item.tap(list, "비밀글입니다");
        AppRun.step(500);
        assertNull(Item.started(a, SetSupDetailActivity.class));
        assertTrue(!Item.texts(list).contains("500장"));

        Item.login("buyer01", "pass1234");
        // A fresh item screen is opened so its rows are built for the signed-in writer. For the
        // writer the same tap starts the thread instead of expanding the row.
        ItemDetailActivity b = Item.open("1000001");
        Item.tap(rows(b), "재입고 문의");
        Intent sent = Item.started(b, SetSupDetailActivity.class);
        assertNotNull(sent);
        SetSupDetailActivity d = thread(sent);
        String shown = Item.texts(d.findViewById(R.id.Layout_Option3Child));
        assertTrue(shown, shown.contains("아이보리 L 사이즈 재입고 예정이 있나요?") && shown.contains("다음 주 중 재입고 예정입니다."));
    }

    /** The ask button asks guests to log in and tells regular members it needs verification. */
    @Test
    public void askGatesGuestsAndRegularMembers() {
        ItemDetailActivity a = Item.open("1000001");
        View ask = Item.tab(a, Option3.class).findViewById(R.id.Layout_SL_Title);
        ask.performClick();
        // The positive button of the login prompt leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.step(100);
        assertNotNull(Item.started(a, LoginActivity.class));
        Item.login("buyer01", "pass1234");
        ask.performClick();
        assertEquals("회원인증이 필요한 서비스입니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A regular member gets only the message, and no write screen is started.
        assertNull(Item.started(a, SetSupDetailActivity.class));
    }

    /** A business member writes a secret inquiry with a picked photo and the message, mail and SMS choices, sees the thread, edits it and deletes it. */
    @Test
    public void writeEditAndDeleteAnInquiry() {
        Item.login("biz01", "pass5678");
        ItemDetailActivity a = Item.open("1000002");
        // The ask button first starts the thread screen, and that screen in turn starts the form.
        Item.tab(a, Option3.class).findViewById(R.id.Layout_SL_Title).performClick();
        SetSupDetailActivity under = AppRun.open(SetSupDetailActivity.class, Item.started(a, SetSupDetailActivity.class));
        Intent form = Item.started(under, SetSupActivity.class);
        // A new inquiry is marked by the string "null" in Check. An edit carries the inquiry's
        // position there instead.
        assertEquals("null", form.getStringExtra("Check"));
        SetSupActivity w = AppRun.open(SetSupActivity.class, form);

        // Storage permission is granted so the photo step can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.ContentValues photo = new android.content.ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "box.jpg");
        // Inserts an image row into the media store and reads back its file path, which the
        // request must later carry.
        android.net.Uri box = w.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        String path;
        try (android.database.Cursor c = w.getContentResolver().query(box, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The add button opens a choice dialog. Its first entry is chosen, after which the photo
        // strip must be visible with one entry.
        w.findViewById(R.id.Lyaout_PhotoAdd).performClick();
        AppRun.step(200);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.step(200);
        assertEquals(View.VISIBLE, w.findViewById(R.id.Layout_PhotoaddList).getVisibility());
        assertEquals(1, ((RecyclerView) w.findViewById(R.id.ListView_PhotoAdd)).getAdapter().getItemCount());

        ((EditText) w.findViewById(R.id.TextView_Title)).setText("샘플 문의");
        ((EditText) w.findViewById(R.id.TextView_Memo)).setText("샘플 발송이 되나요?");
        // Each of these four taps switches an option on, which is why every flag is sent as 1.
        w.findViewById(R.id.Layout_secret).performClick();
        w.findViewById(R.id.Layout_Msg).performClick();
        w.findViewById(R.id.Layout_Mail).performClick();
        w.findViewById(R.id.Layout_Sms).performClick();
        int mark = AppRun.mark();
        w.findViewById(R.id.btn_SupWrite).performClick();
        // The success toast marks that the add request has returned.
        AppRun.until(() -> "문의가 등록되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        String sent = AppRun.logSince(mark);
        assertTrue(sent, sent.contains("mode=setItemSupport") && sent.contains("action=add") && sent.contains("rcvMsg=1&rcvMail=1&rcvSms=1&secret=1"));
        // The picked photo goes as its file's path
        assertTrue(sent, sent.contains("&attach0=" + path + "&attachName0=file://" + path + "&"));
        // Both the form and the thread screen under it close after a successful write.
        assertTrue(under.isFinishing() && w.isFinishing());
        Intent shown = Item.started(w, SetSupDetailActivity.class);
        // The new inquiry opens at list position 0.
        assertEquals("0", shown.getStringExtra("Position"));

        // The thread screen reads from Var.SupListDTOs, so it is opened only once the new inquiry
        // sits at the head of that list.
        AppRun.until(() -> Var.SupListDTOs.size() > 0 && Var.SupListDTOs.get(0).getTitle().equals("샘플 문의"));
        SetSupDetailActivity d = thread(shown);
        View post = d.findViewById(R.id.Layout_Option3Child);
        assertEquals("샘플 문의", ((TextView) post.findViewById(R.id.TxtView_SupTitle)).getText().toString());
        // The edit controls are shown because the viewer is the inquiry's writer.
        assertEquals(View.VISIBLE, post.findViewById(R.id.Layout_SupMod).getVisibility());
        // the thread's photo is the attachment as the stand-in kept it: that path
        assertEquals(path, post.findViewById(R.id.Layout_SupPhoto).getTag());

        post.findViewById(R.id.Btn_SupMod).performClick();
        Intent edit = Item.started(d, SetSupActivity.class);
        // Editing passes the inquiry's position, here "0", in Check.
        assertEquals("0", edit.getStringExtra("Check"));
        SetSupActivity e = AppRun.open(SetSupActivity.class, edit);
        EditText title = e.findViewById(R.id.TextView_Title);
        assertEquals("샘플 문의", title.getText().toString());
        title.setText("샘플 구매 문의");
        // Removing the kept photo asks the server to delete it
        AppRun.step(200);
        ((RecyclerView) e.findViewById(R.id.ListView_PhotoAdd)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ImageView_PhotoDel).performClick();
        // Marked after the photo is removed so the log covers only the save request.
        int mark2 = AppRun.mark();
        e.findViewById(R.id.btn_SupWrite).performClick();
        AppRun.until(() -> e.isFinishing());
        // The edit keeps the message, mail and SMS choices the inquiry was written with
        String edited = AppRun.logSince(mark2);
        assertTrue(edited, edited.contains("action=edit") && edited.contains("rcvMsg=1&rcvMail=1&rcvSms=1"));
        // The removed photo is named by the same path it was uploaded with.
        assertTrue(edited, edited.contains("attachDelete=" + path));

        // Waits for the edited title to reach the shared list before reopening the thread.
        AppRun.until(() -> Var.SupListDTOs.size() > 0 && Var.SupListDTOs.get(0).getTitle().equals("샘플 구매 문의"));
        SetSupDetailActivity d2 = thread(Item.started(e, SetSupDetailActivity.class));
        d2.findViewById(R.id.Layout_Option3Child).findViewById(R.id.Btn_SupDel).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion goes through a confirm dialog, and only its positive button sends the request.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        int mark3 = AppRun.mark();
        AppRun.until(d2::isFinishing);
        assertTrue(AppRun.logSince(mark3).contains("mode=setSupDel"));
        // The shared list must drop the deleted inquiry from its head, or end up empty.
        AppRun.until(() -> Var.SupListDTOs.isEmpty() || !Var.SupListDTOs.get(0).getTitle().startsWith("샘플"));
        AppRun.step(500);
        // The first item screen is still alive, and its list must no longer show the deleted
        // inquiry.
        assertTrue(!Item.texts(rows(a)).contains("샘플 구매 문의"));
    }

    /** The writer replies as a secret comment; the thread is fetched again and shows it. */
    @Test
    public void replyToOwnInquiry() {
        Item.login("buyer01", "pass1234");
        ItemDetailActivity a = Item.open("1000005");
        Item.tap(rows(a), "긴팔티 문의 10");
        SetSupDetailActivity d = thread(Item.started(a, SetSupDetailActivity.class));
        // Marks the reply as secret, which the request sends as comHidden=1.
        d.findViewById(R.id.Layout_Secret).performClick();
        ((EditText) d.findViewById(R.id.EditText_Reply)).setText("색상 추가 예정도 있나요?");
        int mark = AppRun.mark();
        d.findViewById(R.id.btn_ReplyWrite).performClick();
        // The thread is fetched again after sending, so the new comment appears in the post view.
        AppRun.until(() -> Item.texts(d.findViewById(R.id.Layout_Option3Child)).contains("색상 추가 예정도 있나요?"));
        String sent = AppRun.logSince(mark);
        assertTrue(sent, sent.contains("mode=setSupCom") && sent.contains("comHidden=1"));
        // The reply field is cleared after a successful send.
        assertEquals("", ((EditText) d.findViewById(R.id.EditText_Reply)).getText().toString());
    }

    /** The writer of a locked inquiry asks for a re-review; the thread reopens. */
    @Test
    public void lockedInquiryReReviewRequest() {
        Item.login("biz01", "pass5678");
        ItemDetailActivity a = Item.open("1000005");
        Item.tap(rows(a), "긴팔티 문의 11");
        SetSupDetailActivity d = thread(Item.started(a, SetSupDetailActivity.class));
        View locked = d.findViewById(R.id.Layout_Option3Child).findViewById(R.id.TxtView_SupLoked);
        // The lock notice is shown only to the writer of the locked inquiry, and tapping it opens
        // the request dialog.
        assertEquals(View.VISIBLE, locked.getVisibility());
        locked.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        int mark = AppRun.mark();
        ask.findViewById(R.id.Event_btn).performClick();
        // Only the toast's ending is compared, since its text may begin with more before it.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("재검토 요청이 접수 되었습니다"));
        assertTrue(AppRun.logSince(mark).contains("mode=setItemSupObjection"));
        // The thread screen closes and starts a new copy of itself, which is how it reopens.
        assertTrue(d.isFinishing());
        assertNotNull(Item.started(d, SetSupDetailActivity.class));
    }
}
