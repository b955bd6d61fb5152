/*
 * Shows a settings screen that links to help, feedback and about pages and reports and clears
 * cached data. On creation it adds up the sizes of four folders (internal files, internal cache,
 * external cache and the image cache on the SD card) and shows the total. The clean action empties
 * those same folders.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.DataCleanManager;
import com.lizhi.library.bitmap.BitmapConfig;
import com.lizhi.library.utils.LZFileUtils;

import java.io.File;

public class MoreActivity extends BaseActivity{
    @InjectView(R.id.cache_size_view) TextView cacheSizeView;
    private File filesDir;
    private File cacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        initView();
    }

    private void initView(){
        initTitle("更多");
        caculateCacheSize();
    }

    @OnClick(R.id.help_view)
    public void onHelp(){
        // Help and about share CommonWebViewActivity, passing it a title and a URL extra.
        Intent intent = new Intent(mContext,CommonWebViewActivity.class);
        intent.putExtra("title","帮助中心");
        intent.putExtra("url",APIInterface.HELP);
        startActivity(intent);
    }

    @OnClick(R.id.feedback_view)
    public void feedback(){
        Intent intent = new Intent(mContext,FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_us_view)
    public void about(){
        Intent intent = new Intent(mContext,CommonWebViewActivity.class);
        intent.putExtra("title","关于我们");
        intent.putExtra("url",APIInterface.ABOUT);
        startActivity(intent);
    }

    /**
     * The four clean calls run on the UI thread inside the click handler, before the label is
     * reset.
     */
    @OnClick(R.id.clean_cache_view)
    public void onCacheClean(){
        DataCleanManager.cleanExternalCache(mContext);
        DataCleanManager.cleanFiles(mContext);
        DataCleanManager.cleanInternalCache(mContext);
        // Same image cache path that caculateCacheSize measures, built from the SD card root and
        // BitmapConfig.CACHEPATH.
        DataCleanManager.cleanCustomCache(LZFileUtils.getSDCardPath()+File.separator+ BitmapConfig.CACHEPATH);
        // Every folder counted in the size is emptied, so the label is set to "0KB" directly.
        cacheSizeView.setText("0KB");
    }

    private void caculateCacheSize(){
        long cacheSize = 0;
        String cacheSizeStr = "0KB";
        filesDir = getFilesDir();
        cacheDir = getCacheDir();
        cacheSize += LZFileUtils.getDirSize(filesDir);
        cacheSize += LZFileUtils.getDirSize(cacheDir);
        File externalDir = mContext.getExternalCacheDir();
        cacheSize+=LZFileUtils.getDirSize(externalDir);
        File file = new File(LZFileUtils.getSDCardPath()+File.separator+ BitmapConfig.CACHEPATH);
        cacheSize+=LZFileUtils.getDirSize(file);

        // A total of zero keeps the "0KB" default; any positive byte count is formatted by
        // formatFileSize.
        if(cacheSize>0){
            cacheSizeStr = LZFileUtils.formatFileSize(cacheSize);
        }
        cacheSizeView.setText(cacheSizeStr);
    }
}
