// Stand-in for the com.lizhi.library, which no registry serves; the class comment says what it does.
package com.lizhi.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for com.lizhi.library.utils.LZUtils (the com.lizhi.library, which no registry serves):
 * small helpers for sizes, phone numbers, dates, query strings, prices and bitmaps.
 */
public class LZUtils {
    public static LZUtils getInstance(Context context) {
        return new LZUtils();
    }

    public static int dipToPix(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** timeStamp is in seconds (as the server sends it), format a SimpleDateFormat pattern. */
    public static String timeStampToDate(String timeStamp, String format) {
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(timeStamp) * 1000));
    }

    /** "&k1=v1&k2=v2", each value URL-encoded in UTF-8. */
    public static String mapToString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public static String priceFormat(float price) {
        return String.format("%.2f", price);
    }

    /** Scales the bitmap to cover width x height and cuts out the centre. */
    public static Bitmap cutterBitmap(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /** Saves the bitmap as a JPEG in the SD card's Pictures folder. */
    public static void saveBitmapToSD(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
