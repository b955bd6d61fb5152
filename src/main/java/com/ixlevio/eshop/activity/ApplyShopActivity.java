/*
 * Walks the user through a three-step shop application in a ViewPager that cannot be swiped, so
 * the step fragments move forward by calling setCurentPage. The step-2 fragment is created in
 * initTab so that it can take the shop type from the "type" extra, where "1" means wholesale and
 * anything else means retail. Steps 1 and 3 are created by the adapter when the pager asks for
 * them. When step 2 supplies a shop, setCurentPage hands a type and the shop's id to step 3 before
 * showing that page.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.fragment.ApplyStep1Fragment;
import com.ixlevio.eshop.fragment.ApplyStep2Fragment;
import com.ixlevio.eshop.fragment.ApplyStep3Fragment;
import com.ixlevio.eshop.fragment.BaseFragment;
import com.ixlevio.eshop.utils.EApplication;
import com.lizhi.library.widget.WechatTab;

public class ApplyShopActivity extends BaseActivity {
    private ApplyStep1Fragment fragment1;
    private ApplyStep2Fragment fragment2;
    private ApplyStep3Fragment fragment3;
    private MyPagerAdapter adapter;
    /**
     * The "type" extra must be a non-null string, because initTab calls equals on it.
     */
    private String shopType="0";

    @InjectView(R.id.tabs)
    WechatTab tabView;
    @InjectView(R.id.pagerFragment)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        ButterKnife.inject(this);
        initTitle("申请开铺");
        shopType=getIntent().getExtras().getString("type");
        initTab();
    }

    private void initTab() {
        FragmentManager fm = getSupportFragmentManager();

        // With three pages and a limit of 3, the pager creates and keeps all pages together, so
        // fragment3 already exists when setCurentPage uses it.
        pager.setOffscreenPageLimit(3);
        // Swiping is blocked; pages are switched only through setCurentPage
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        adapter = new MyPagerAdapter(fm, getResources().getStringArray(R.array.apply_shop));
        pager.setAdapter(adapter);
        tabView.setViewPager(pager);
        tabView.setEnabled(false);
        // This is created after setAdapter but still inside onCreate, so it exists before the
        // pager lays out and calls getItem(1), which returns this instance instead of building a
        // new one.
        fragment2=new ApplyStep2Fragment();
        if(shopType.equals("1")) {
            fragment2.setShopType(EApplication.SHOP_TYPE.WHOLE_SALE);
        }else{
            fragment2.setShopType(EApplication.SHOP_TYPE.RETAIL);
        }

    }

    /**
     * Step 3 receives the type and shop id before its page is shown, so it has them when it
     * appears; fragment3 must not be null.
     */
    public void setCurentPage(int position,int type,SHOP shop){
        fragment3.setParam(type, shop.getId());
        pager.setCurrentItem(position);
    }

    public void setCurentPage(int position){
        pager.setCurrentItem(position);
    }

    /**
     * Returns null for any position outside 0 to 2, and for a step whose fragment has not been
     * created yet.
     */
    public BaseFragment getFragmentOnPosition(int position){
        BaseFragment fragment=null;
        switch (position){
            case 0:
                fragment=fragment1;
                break;
            case 1:
                fragment=fragment2;
                break;
            case 2:
                fragment=fragment3;
                break;
        }
        return fragment;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] categories;
        public MyPagerAdapter(FragmentManager fm,String[] categories) {
            super(fm);
            this.categories=categories;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return categories[position];
        }

        @Override
        public int getCount() {
            return categories.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged instead of keeping them in place.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment=null;
            switch (position) {
                case 0:
                    // Steps 1 and 3 get a new instance on each call, which replaces the field,
                    // while step 2 keeps the instance configured in initTab.
                    fragment1 = new ApplyStep1Fragment();
                    fragment=fragment1;
                    break;
                case 1:
                    fragment=fragment2;
                    break;
                case 2:
                    fragment3 = new ApplyStep3Fragment();
                    fragment=fragment3;
                    break;
            }
            return fragment;
        }

        /**
         * A recreated activity gets its pages back from the FragmentManager without getItem, so the
         * step fields follow the pages the pager shows.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = (ApplyStep1Fragment) fragment;
            } else if (position == 1 && fragment != fragment2) {
                ((ApplyStep2Fragment) fragment).setShopType(fragment2.getShopType());
                fragment2 = (ApplyStep2Fragment) fragment;
            } else if (position == 2) {
                fragment3 = (ApplyStep3Fragment) fragment;
            }
            return fragment;
        }
    }

    /**
     * Results go straight to step 2 without calling super, so the base class never sees them.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        fragment2.onActivityResult(requestCode,resultCode,data);
    }

    public void onBackPressed(){
        // RESULT_OK is set before leaving, so the caller receives OK even when the user backs out
        // partway through.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();

    }
}
