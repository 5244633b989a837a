package com.belririx.util;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.belririx.MainWebViewActivity;

/**
 * Hands an image picked or photographed for a page's file input to the chooser callback that
 * MainWebViewChromeClient left waiting in MainWebViewActivity. The callbacks are static there, so
 * the helper keeps no reference to the activity or the view.
 */
public class WebViewImageUploadHelper {
    private static final WebViewImageUploadHelper instance = new WebViewImageUploadHelper();

    public static WebViewImageUploadHelper getInstance(Activity activity, WebView webView) {
        return instance;
    }

    /**
     * Answers the waiting callback with the image uri (null = nothing chosen) and clears it.
     */
    public void updateContent(Uri uri) {
        if (MainWebViewActivity.filePathCallbackLollipop != null) {
            MainWebViewActivity.filePathCallbackLollipop.onReceiveValue(uri == null ? null : new Uri[]{uri});
            MainWebViewActivity.filePathCallbackLollipop = null;
        } else if (MainWebViewActivity.mUploadMessage != null) {
            MainWebViewActivity.mUploadMessage.onReceiveValue(uri);
            MainWebViewActivity.mUploadMessage = null;
        }
    }

    /**
     * Answers the waiting callback with the photo just taken (MainWebViewActivity.CameraPhotoPath).
     */
    public void updateContent() {
        updateContent(MainWebViewActivity.CameraPhotoPath == null ? null : Uri.parse(MainWebViewActivity.CameraPhotoPath));
    }
}
