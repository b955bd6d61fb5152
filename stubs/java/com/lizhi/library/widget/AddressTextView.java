package com.lizhi.library.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for com.lizhi.library.widget.AddressTextView (the com.lizhi.library, which no registry
 * serves): a TextView that, when tapped, lets the user pick province, city and district from a small
 * built-in table (three list dialogs in turn), keeps them and shows "省 市 区". Text set by the
 * caller (a pre-filled address) leaves the three parts empty until the user picks again.
 */
public class AddressTextView extends TextView {
    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省"};
    private static final String[][] CITIES = {{"北京市"}, {"上海市"}, {"广州市", "深圳市"}, {"杭州市", "宁波市"}};
    private static final String[][][] DISTRICTS = {
            {{"东城区", "西城区", "朝阳区", "海淀区"}},
            {{"黄浦区", "徐汇区", "浦东新区"}},
            {{"天河区", "越秀区", "海珠区"}, {"福田区", "南山区", "罗湖区"}},
            {{"西湖区", "上城区", "拱墅区"}, {"海曙区", "江北区", "鄞州区"}}};
    private String province;
    private String city;
    private String district;
    private OnAddressClickListener onAddressClickListener;

    public interface OnAddressClickListener {
        void onClick();
    }

    public AddressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onAddressClickListener != null) {
                onAddressClickListener.onClick();
            }
            pick(-1, -1);
        });
    }

    /** p < 0: choose a province; c < 0: a city of province p; else a district of city c. */
    private void pick(final int p, final int c) {
        String[] items = p < 0 ? PROVINCES : c < 0 ? CITIES[p] : DISTRICTS[p][c];
        new AlertDialog.Builder(getContext()).setTitle(p < 0 ? "选择省份" : c < 0 ? "选择城市" : "选择区县")
                .setItems(items, (dialog, which) -> {
                    if (p < 0) {
                        pick(which, -1);
                    } else if (c < 0) {
                        pick(p, which);
                    } else {
                        province = PROVINCES[p];
                        city = CITIES[p][c];
                        district = DISTRICTS[p][c][which];
                        setText(province + " " + city + " " + district);
                    }
                }).show();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        onAddressClickListener = listener;
    }
}
