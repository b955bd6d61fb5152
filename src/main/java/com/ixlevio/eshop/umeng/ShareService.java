package com.ixlevio.eshop.umeng;

import android.content.Context;
import android.content.Intent;

/**
 * Shares through the platform's share sheet (ACTION_SEND chooser) instead of a share SDK.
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
        mContext.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
