package com.belririx.WebView;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belririx.MainWebViewActivity;

/**
 * Opens the file chooser for a page's file input. The callback is left in MainWebViewActivity's
 * static fields, and its onActivityResult answers it (request codes FILECHOOSER_RESULTCODE and
 * FILECHOOSER_LOLLIPOP_REQ_CODE). Not final: MainWebViewActivity subclasses it for the progress.
 */
public class MainWebViewChromeClient extends WebChromeClient {
    private Activity activity;

    public MainWebViewChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called by name by the WebView of Android 4.1 to 4.4.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        MainWebViewActivity.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), MainWebViewActivity.FILECHOOSER_RESULTCODE);
    }

    /**
     * Offers the gallery and, when a photo can be stored, the camera. A photo comes back without
     * data, so its uri is kept in CameraPhotoPath for onActivityResult.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser that was never answered is answered empty, so its page is not left waiting.
        if (MainWebViewActivity.filePathCallbackLollipop != null) {
            MainWebViewActivity.filePathCallbackLollipop.onReceiveValue(null);
        }
        MainWebViewActivity.filePathCallbackLollipop = filePathCallback;
        MainWebViewActivity.CameraPhotoPath = null;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");
        Intent chooser = Intent.createChooser(contentIntent, "Image Chooser");

        try {
            Uri photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (photoUri != null) {
                MainWebViewActivity.CameraPhotoPath = photoUri.toString();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            }
        } catch (Exception e) {
            // No media store or no permission to write to it: the gallery alone is offered.
            e.printStackTrace();
        }

        activity.startActivityForResult(chooser, MainWebViewActivity.FILECHOOSER_LOLLIPOP_REQ_CODE);
        return true;
    }
}
