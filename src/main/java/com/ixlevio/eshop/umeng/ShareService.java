package com.ixlevio.eshop.umeng;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.lizhi.library.utils.LZImageLoadTool;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

/**
 * Shares through the platform's share sheet (ACTION_SEND chooser) instead of a share SDK: the
 * text, with the picture when there is one.
 */
public class ShareService {
    private Context mContext;
    private ShareContent content;

    public ShareService(Context context, ShareConfig config, ShareContent content) {
        this.mContext = context;
        this.content = content;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, content.getContent() + " " + content.getUrl());
        Bitmap bitmap = picture();
        // Stored in the gallery as PhotoActivity stores a picture; its content URI is what is sent.
        String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "", "");
        if (uri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        }
        mContext.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * The bitmap given, else the picture the image loader holds for the image URL (memory first,
     * then its disk cache), else null.
     */
    private Bitmap picture() {
        if (content.getBitmap() != null || content.getImageURL() == null) {
            return content.getBitmap();
        }
        List<Bitmap> held = MemoryCacheUtils.findCachedBitmapsForImageUri(content.getImageURL(),
                LZImageLoadTool.imageLoader.getMemoryCache());
        if (!held.isEmpty()) {
            return held.get(0);
        }
        File file = LZImageLoadTool.imageLoader.getDiskCache().get(content.getImageURL());
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
