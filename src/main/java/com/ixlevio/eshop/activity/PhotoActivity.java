/*
 * A full-screen photo viewer that shows a list of PIC items in a swipeable pager, starting at a
 * given position, and saves the visible picture to the device. onCreate reads the "pics" list and
 * the "index" from the intent extras. initView then builds the adapter and a page listener that
 * keeps index and the "n / total" counter in step with the visible page. onDownLoad relies on that
 * index to choose which cached bitmap to save.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.PhotoAdapter;
import com.ixlevio.eshop.bean.PIC;
import com.ixlevio.eshop.view.HackyViewPager;
import com.lizhi.library.utils.LZImageLoadTool;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.io.File;
import java.util.List;

public class PhotoActivity extends Activity {
    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    PagerAdapter adapter;
    @InjectView(R.id.current_num_view)
    TextView currentView;

    private int index;
    private List<PIC> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // This must run after setContentView so the injected views exist, because currentView is
        // used a few lines below.
        ButterKnife.inject(this);

        pics = (List<PIC>) getIntent().getExtras().getSerializable("pics");
        index = getIntent().getExtras().getInt("index");
        // The counter is 1-based, so index 0 of 5 pictures shows "1 / 5".
        currentView.setText((index + 1) + " / " + pics.size());
        initView();
    }

    private void initView() {
        adapter = new PhotoAdapter(this, pics);
        viewPager.setAdapter(adapter);
        // setCurrentItem runs before the listener is added, so the counter for the start page
        // comes from onCreate and not from onPageSelected.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // index is the only record of the visible page, and onDownLoad reads it to pick
                // the picture.
                index = position;
                currentView.setText((position + 1) + " / " + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onBack(){
        super.onBackPressed();
    }

    @OnClick(R.id.download_btn)
    public void onDownLoad(){
        // The bitmap is looked up by the getPic() string, first in the image loader's memory cache
        // and then, as a fallback, by decoding the disk-cached file. Nothing is fetched over the
        // network here.
        Bitmap mSaveBit = LZImageLoadTool.imageLoader.getMemoryCache().get(pics.get(index).getPic());
        if(mSaveBit == null) {
            File file = LZImageLoadTool.imageLoader.getDiskCache().get(pics.get(index).getPic());
            mSaveBit = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        }
        // A picture that has not loaded yet cannot be saved.
        if(mSaveBit == null) {
            LZToast.getInstance(this).showToast("图片尚未加载");
            return;
        }
        // The bitmap is written to external storage and also inserted into the system media store
        // with an empty title and description. A toast follows.
        LZUtils.saveBitmapToSD(mSaveBit);
        MediaStore.Images.Media.insertImage(getContentResolver(),mSaveBit,"", "");
        LZToast.getInstance(this).showToast("图片已保存");
    }
}
