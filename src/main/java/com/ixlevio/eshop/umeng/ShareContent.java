package com.ixlevio.eshop.umeng;

import android.graphics.Bitmap;

/**
 * What to share: title, text and link (sent as text). A text share carries no picture, so the
 * picture setters keep nothing.
 */
public class ShareContent {
    private String title;
    private String content;
    private String url;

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

    public void setImageURL(String imageURL) {
    }

    public void setBitmap(Bitmap bitmap) {
    }
}
