package com.ixlevio.eshop.umeng;

import android.graphics.Bitmap;

/**
 * What to share: title, text and link (sent as text), and a picture, given as a bitmap or as the
 * URL of a picture the image loader has shown.
 */
public class ShareContent {
    private String title;
    private String content;
    private String url;
    private String imageURL;
    private Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
