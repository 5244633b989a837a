// Stand-in for the TedBottomPicker library (not served): a dialog listing the device's MediaStore images; the one
// the user taps is handed to the listener as the file Uri of its image file (MediaStore's DATA column), as the library does.
package gun0912.tedbottompicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TedBottomPicker extends DialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    private OnImageSelectedListener listener;

    public void show(FragmentManager manager) {
        show(manager, "TedBottomPicker");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Uri> uris = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(images,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(Uri.fromFile(new File(cursor.getString(0))));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        // A plain dialog listing display names, newest first; the library shows a bottom sheet
        // with a grid of thumbnails.
        return new AlertDialog.Builder(getContext())
                .setTitle("Select Image")
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.onImageSelected(uris.get(which)))
                .create();
    }

    public static class Builder {
        private OnImageSelectedListener listener;

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.listener = listener;
            return picker;
        }
    }
}
