package com.belririx.ItemDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for one runtime permission. When the user has refused it before, a dialog built from the
 * Builder's texts explains the request first; its negative button calls the deny listener. The
 * answer to a request arrives in the activity's onRequestPermissionsResult.
 */
public class PermissionRequester {
    private Activity activity;
    private String title;
    private String message;
    private String positiveButtonName;
    private String negativeButtonName;

    public interface OnClickDenyButtonListener {
        void onClick(Activity activity);
    }

    private PermissionRequester(Builder builder) {
        activity = builder.activity;
        title = builder.title;
        message = builder.message;
        positiveButtonName = builder.positiveButtonName;
        negativeButtonName = builder.negativeButtonName;
    }

    /**
     * Returns -1 when the permission is already granted, 2 below Android 6.0 (granted at install),
     * and 0 when the request (or the dialog leading to it) is shown and the answer is awaited.
     */
    public int request(final String permission, final int requestCode, final OnClickDenyButtonListener denyListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 2;
        }
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(negativeButtonName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            denyListener.onClick(activity);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return 0;
    }

    public static class Builder {
        private Activity activity;
        private String title;
        private String message;
        private String positiveButtonName;
        private String negativeButtonName;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonName(String positiveButtonName) {
            this.positiveButtonName = positiveButtonName;
            return this;
        }

        public Builder setNegativeButtonName(String negativeButtonName) {
            this.negativeButtonName = negativeButtonName;
            return this;
        }

        public PermissionRequester create() {
            return new PermissionRequester(this);
        }
    }
}
