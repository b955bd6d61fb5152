/*
 * Builds the form for publishing a new goods of the given shop, or for editing the given goods,
 * then posts every field as one request. Pictures, colours and sizes, and visible groups are
 * picked on other screens, and their results come back through onActivityResult into pics and
 * files, colors and sizes, and groupIds. The title-bar button runs check and then publish. The
 * reply arrives through the NetworkListener callbacks: a success closes the screen with RESULT_OK,
 * and any failure shows a toast and leaves the form open.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.external.volley.http.RequestMap;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.PicGridViewAdapter;
import com.ixlevio.eshop.bean.COLOR;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.PIC;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.SIZE;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.PublishGoodsModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.view.PicGridView;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.PhotoPicker2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Publishes a goods of the "shop" extra, or edits the "goods" extra when one is given: form,
 * pictures, colours and sizes, and the groups that may see it. Returns RESULT_OK once the server
 * accepts it. Wholesale fields show only for a wholesale shop.
 */
public class PublishGoodsActivity extends BaseActivity implements NetworkListener {
    /**
     * Request codes for the two picker screens; they must differ from 10, 11 and 12, which
     * onActivityResult treats as PhotoPicker2 results.
     */
    private static final int SPEC_REQUEST = 1;
    private static final int GROUP_REQUEST = 2;

    private SHOP shop;
    private GOODS goods;
    private EditText nameView, priceView, marketPriceView, wholesalePriceView, wholesaleMinView,
            stocksView, weightView, descriptionView;
    private PicGridView picGridView;
    private TextView specView, groupView;
    private PhotoPicker2 photoPicker2;
    private List<PIC> pics = new ArrayList<PIC>();
    /**
     * Pictures picked here; pictures of an edited goods are only in pics and stay on the server.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * Replaced whole by ColorSizeActivity's result; each entry carries its own checked flag, and
     * only checked entries are sent.
     */
    private List<COLOR> colors = new ArrayList<COLOR>();
    private List<SIZE> sizes = new ArrayList<SIZE>();
    /**
     * Ids of the groups that may see the goods; empty means everyone.
     */
    private ArrayList<String> groupIds = new ArrayList<String>();
    private PublishGoodsModel publishGoodsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods);
        // Both screens that start this activity must pass extras; "shop" is required because
        // initView and publish read its type, while "goods" may be absent for a new goods.
        shop = (SHOP) getIntent().getExtras().getSerializable("shop");
        goods = (GOODS) getIntent().getExtras().getSerializable("goods");
        publishGoodsModel = new PublishGoodsModel(mContext);
        publishGoodsModel.setNetworkListener(this);
        initView();
        // Runs after initView because it writes into the views that initView finds.
        if (goods != null)
            initData(goods);
    }

    private void initView() {
        initTitle(goods == null ? "发布商品" : "编辑商品");
        titleBar.setRightText("发布");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check())
                    publish();
            }
        });
        nameView = (EditText) findViewById(R.id.name_view);
        priceView = (EditText) findViewById(R.id.price_view);
        marketPriceView = (EditText) findViewById(R.id.market_price_view);
        wholesalePriceView = (EditText) findViewById(R.id.wholesale_price_view);
        wholesaleMinView = (EditText) findViewById(R.id.wholesale_min_view);
        stocksView = (EditText) findViewById(R.id.stocks_view);
        weightView = (EditText) findViewById(R.id.weight_view);
        descriptionView = (EditText) findViewById(R.id.description_view);
        picGridView = (PicGridView) findViewById(R.id.pic_grid_view);
        specView = (TextView) findViewById(R.id.spec_view);
        groupView = (TextView) findViewById(R.id.group_view);
        // For a non-wholesale shop the wholesale fields are hidden, and publish also ignores
        // anything typed in them.
        if (shop.getShop_type() != SHOP.WHOLESALE)
            findViewById(R.id.wholesale_ll).setVisibility(View.GONE);
        photoPicker2 = new PhotoPicker2(mContext, findViewById(R.id.add_pic_btn));
        findViewById(R.id.add_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPicker2.show();
            }
        });
        specView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ColorSizeActivity.class);
                Bundle bundle = new Bundle();
                // ColorSizeActivity labels the lists it gets by their checked entries, so a list
                // with none checked goes as an empty one.
                bundle.putSerializable("colors", (Serializable) (checkedColors().isEmpty() ? new ArrayList<COLOR>() : colors));
                bundle.putSerializable("sizes", (Serializable) (checkedSizes().isEmpty() ? new ArrayList<SIZE>() : sizes));
                intent.putExtras(bundle);
                startActivityForResult(intent, SPEC_REQUEST);
            }
        });
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReSellerGroupsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "谁可看货");
                // The current selection goes along so the group screen can show it checked.
                bundle.putSerializable("selected_ids", groupIds);
                intent.putExtras(bundle);
                startActivityForResult(intent, GROUP_REQUEST);
            }
        });
    }

    private void initData(GOODS goods) {
        nameView.setText(goods.getName());
        // Numbers become text by string concatenation, so a price of 0 is shown as "0" rather than
        // left blank.
        priceView.setText("" + goods.getPrice());
        marketPriceView.setText("" + goods.getMarket_price());
        wholesalePriceView.setText("" + goods.getWholesale_price());
        wholesaleMinView.setText("" + goods.getWholesale_min_buy());
        stocksView.setText("" + goods.getStocks());
        weightView.setText(goods.getWeight());
        descriptionView.setText(goods.getDescription());
        // Server pictures are shown but never added to files, so an edit with no new picture
        // uploads none and the server keeps the old ones.
        if (goods.getPics() != null) {
            pics.addAll(goods.getPics());
            picGridView.setAdapter(new PicGridViewAdapter(mContext, pics));
        }
        if (!TextUtils.isEmpty(goods.getGroup_ids())) {
            // The stored ids are comma-separated, so "3,7" becomes the two ids "3" and "7"; the
            // label then shows "指定分组" instead of the group names.
            groupIds.addAll(Arrays.asList(goods.getGroup_ids().split(",")));
            groupView.setText("指定分组");
        }
    }

    private String text(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Joins the names of the checked colours with commas, so with "A" and "C" checked and "B" not,
     * the result is "A,C"; with none checked it is the empty string that callers test for.
     */
    private String checkedColors() {
        List<String> names = new ArrayList<String>();
        for (COLOR color : colors) {
            if (color.isChecked())
                names.add(color.getSpec_color());
        }
        return TextUtils.join(",", names);
    }

    /**
     * Works the same way as checkedColors, over the sizes.
     */
    private String checkedSizes() {
        List<String> names = new ArrayList<String>();
        for (SIZE size : sizes) {
            if (size.isChecked())
                names.add(size.getSpec_size());
        }
        return TextUtils.join(",", names);
    }

    /**
     * Tests the fields in a fixed order and shows a toast only for the first one that fails, so
     * the user fixes one problem at a time; it returns true only if every test passes.
     */
    private boolean check() {
        boolean isPass = false;
        if (TextUtils.isEmpty(text(nameView))) {
            LZToast.getInstance(mContext).showToast("请输入商品名称");
        } else if (TextUtils.isEmpty(text(priceView))) {
            LZToast.getInstance(mContext).showToast("请填写零售价");
        } else if (TextUtils.isEmpty(text(stocksView))) {
            LZToast.getInstance(mContext).showToast("请填写库存");
        } else if (pics.size() == 0) {
            LZToast.getInstance(mContext).showToast("请至少添加一张商品图片");
        } else if (goods == null && (TextUtils.isEmpty(checkedColors()) || TextUtils.isEmpty(checkedSizes()))) {
            LZToast.getInstance(mContext).showToast("请选择颜色尺码");
        } else {
            isPass = true;
        }
        return isPass;
    }

    private void publish() {
        RequestMap params = new RequestMap();
        // The presence of goods_id is what marks the request as an edit rather than a new goods.
        if (goods != null)
            params.put("goods_id", goods.getId());
        params.put("name", text(nameView));
        params.put("price", text(priceView));
        params.put("market_price", text(marketPriceView));
        // Only a wholesale shop with a wholesale price sells the goods wholesale.
        boolean canWholesale = shop.getShop_type() == SHOP.WHOLESALE && !TextUtils.isEmpty(text(wholesalePriceView));
        params.put("can_wholesale", canWholesale ? "1" : "0");
        if (canWholesale) {
            params.put("wholesale_price", text(wholesalePriceView));
            params.put("wholesale_min_buy", text(wholesaleMinView));
        }
        params.put("stocks", text(stocksView));
        params.put("weight", text(weightView));
        params.put("description", text(descriptionView));
        // An edit without a new choice keeps the goods' colours and sizes.
        if (!TextUtils.isEmpty(checkedColors()))
            params.put("colors", checkedColors());
        if (!TextUtils.isEmpty(checkedSizes()))
            params.put("sizes", checkedSizes());
        // An empty groupIds list joins to an empty string, which is sent as "everyone may see it".
        params.put("group_ids", TextUtils.join(",", groupIds));
        // New files go as pic0, pic1 and so on, in the order they were picked.
        for (int i = 0; i < files.size(); i++) {
            params.put("pic" + i, files.get(i));
        }
        // The stored user's sign is appended to the API address to authorise the request.
        publishGoodsModel.publish(APIInterface.PUBLISH_GOODS_API + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result of any kind, including from the two picker screens, changes nothing.
        if (resultCode != RESULT_OK)
            return;
        // 10, 11 and 12 are PhotoPicker2's gallery, camera and crop results.
        switch (requestCode) {
            // A gallery pick gives an image address, which is passed to cropping.
            case 10:
                if (data != null)
                    photoPicker2.startPhotoZoom(data.getData());
                break;
            case 11:
                // When the camera returns no data, the photo is read from the address PhotoPicker2
                // stored before the shot and passed to cropping; otherwise the picker is closed.
                if (data == null)
                    photoPicker2.startPhotoZoom(PhotoPicker2.mCurrentPhotoUri);
                else
                    photoPicker2.dismiss();
                break;
            case 12:
                if (data != null && data.getExtras() != null) {
                    // A crop result yields the final image file, which is added to both files and
                    // pics.
                    File file = photoPicker2.getImage(data);
                    // Pictures sent with an edit replace the goods' old ones.
                    if (files.isEmpty())
                        pics.clear();
                    files.add(file);
                    PIC pic = new PIC();
                    pic.setPic("file://" + file.getAbsolutePath());
                    pics.add(pic);
                    // The adapter counts its pictures once, so each change needs a new one.
                    picGridView.setAdapter(new PicGridViewAdapter(mContext, pics));
                }
                break;
            case SPEC_REQUEST:
                // The returned lists replace the old ones whole, including the unchecked entries,
                // and keep their checked flags.
                colors = (List<COLOR>) data.getExtras().getSerializable("selectedColors");
                sizes = (List<SIZE>) data.getExtras().getSerializable("selectedSizes");
                // Joins with "、" for display, so colours "A,B" and size "M" are shown as "A、B /
                // M".
                specView.setText(checkedColors().replace(",", "、") + " / " + checkedSizes().replace(",", "、"));
                break;
            case GROUP_REQUEST:
                // Entry "0" (所有人) excludes every group, so it leaves groupIds empty.
                List<RESELLER> resellers = (List<RESELLER>) data.getExtras().getSerializable("resellers");
                List<String> names = new ArrayList<String>();
                // The list is rebuilt from the returned entries, so the result replaces the
                // earlier selection rather than adding to it.
                groupIds.clear();
                for (RESELLER reseller : resellers) {
                    if (reseller.isChecked()) {
                        // The label lists every checked name, including the "0" entry's, even
                        // though that id is not stored.
                        names.add(reseller.getName());
                        if (!reseller.getId().equals("0"))
                            groupIds.add(reseller.getId());
                    }
                }
                groupView.setText(TextUtils.join("、", names));
                break;
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Shows the server's own status message from the model.
        LZToast.getInstance(mContext).showToast(publishGoodsModel.status.msg);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        // On error the form stays open with its contents, so the user can correct it and publish
        // again.
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
