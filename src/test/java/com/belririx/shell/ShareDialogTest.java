package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.kakao.kakaolink.v2.KakaoLinkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowToast;

/** The share sheet as the item screen opens it (short URL, copy, SMS, Kakao card). */
@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class ShareDialogTest {

    private ItemDetailActivity a;

    /** Opens the item as a list row does and presses its share button; returns the sheet once it has its buttons (after the short URL). */
    private ShareDialog shareItem(String no) {
        ShareDialog share = openSheet(no);
        AppRun.until(() -> share.findViewById(R.id.Layout_Share_KaKao).hasOnClickListeners());
        return share;
    }

    /** The sheet as the share button opens it, before the short URL is back. */
    private ShareDialog openSheet(String no) {
        Shell.start();
        Var.LOGIN_STATE = false;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("no", no);
        ItemDetailActivity a = this.a = AppRun.open(ItemDetailActivity.class, i);
        AppRun.until(() -> a.findViewById(R.id.Btn_PD_Share) != null && no.equals(Var.ItemViewDTO.getItemNo()));
        AppRun.step(500);
        a.findViewById(R.id.Btn_PD_Share).performClick();
        return (ShareDialog) Shell.latestDialog();
    }

    /** Closing the sheet before the short URL is back uncovers the item page again. */
    @Test
    public void closingBeforeTheShortUrlUncoversTheItem() {
        ShareDialog share = openSheet("1000017");
        assertEquals(View.VISIBLE, ItemDetailActivity.Layout_WebViewLoading.getVisibility());
        share.onBackPressed();
        AppRun.until(() -> share.findViewById(R.id.Layout_Share_KaKao).hasOnClickListeners());
        assertEquals(View.GONE, ItemDetailActivity.Layout_WebViewLoading.getVisibility());
    }

    /** The item link is shortened at the server; copy and SMS send the short URL. */
    @Test
    public void itemLinkIsShortenedCopiedAndSentBySms() {
        int mark = AppRun.mark();
        ShareDialog share = shareItem("1000017");
        String shortUrl = ((TextView) share.findViewById(R.id.TextView_Url)).getText().toString();
        assertTrue(shortUrl, shortUrl.startsWith("http://m.shop.example/s/"));
        assertTrue(AppRun.logSince(mark).contains("body=ver=1.0&mode=getShortUrl&aid=YOUR_APP_ID&om=xml&url=http://m.wholesale.example/1000017 -> 200"));

        share.findViewById(R.id.Btn_Copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shortUrl, clip.getText().toString());
        assertEquals("주소가 복사 되었습니다.", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.Layout_Share_Sms).performClick();
        Intent sms = AppRun.next(a);
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals(shortUrl, sms.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An item link goes to Kakao as a feed card with the item's title, image and "no=" app link; without Kakao, its store page opens. */
    @Test
    public void itemLinkGoesToKakaoAsAFeedCard() {
        ShareDialog share = shareItem("1000004");
        View kakao = share.findViewById(R.id.Layout_Share_KaKao);
        kakao.performClick();
        assertEquals("market://details?id=com.kakao.talk", AppRun.next(a).getDataString());

        Shell.installed("com.kakao.talk");
        int before = KakaoLinkService.sent.size();
        kakao.performClick();
        assertEquals(before + 1, KakaoLinkService.sent.size());
        String card = KakaoLinkService.sent.get(before).toString();
        assertTrue(card, card.startsWith("feed{content{title=" + Var.ItemViewDTO.getTitle() + ", imageUrl=" + Var.ItemViewDTO.getLargeImage()));
        assertTrue(card, card.contains("no=1000004") && card.contains("http://m.wholesale.example/1000004"));
    }
}
