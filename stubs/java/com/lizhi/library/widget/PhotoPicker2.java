// Stand-in for the com.lizhi.library, which no registry serves; the class comment says what it does.
package com.lizhi.library.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for com.lizhi.library.widget.PhotoPicker2 (the com.lizhi.library, which no registry
 * serves): show() offers "从相册选择" (gallery pick, request 10) and "拍照" (camera into
 * mCurrentPhotoUri, request 11) in a list dialog; startPhotoZoom(uri) asks for a square crop
 * (request 12) written to a temp file, and getImage(data) returns that file (writing the returned
 * "data" bitmap into it when the crop handed one back). The requests are started from the host
 * Activity, so its onActivityResult gets the results.
 */
public class PhotoPicker2 {
    public static Uri mCurrentPhotoUri;
    private final Activity activity;
    private AlertDialog dialog;
    private File cropFile;

    /** view is where the picker was opened from; a dialog needs no anchor, so it is not used. */
    public PhotoPicker2(Context context, View view) {
        activity = (Activity) context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity).setItems(new String[]{"从相册选择", "拍照"}, (d, which) -> {
            if (which == 0) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 10);
            } else {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                mCurrentPhotoUri = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
                activity.startActivityForResult(intent, 11);
            }
        }).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startPhotoZoom(Uri uri) {
        cropFile = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        activity.startActivityForResult(intent, 12);
    }

    public File getImage(Intent data) {
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(cropFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cropFile;
    }
}
