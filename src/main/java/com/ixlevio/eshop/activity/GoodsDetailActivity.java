/*
 * Shows one goods item fetched by id. onCreate reads goods_id and type from the intent extras and
 * sends a GET through GoodsDetailModel, with this activity as its listener; onResponseSuccess then
 * fills the image pager, price block, spec radio groups and HTML intro from the model's
 * GOODS_DETAIL. The click handlers for shop, wholesale, chat, share and buy read that same
 * goodsDetailModel.getGoodsDetail(). A type of 1 shows the bottom bar, the spec groups and the
 * wholesale button; any other type hides specs and makes the shop row act as back. Buying plays a
 * cart animation and writes a SHOP_GOODS to the stored cart, whose count is reread on resume and
 * when the animation ends.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.easemob.chat.EMChat;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.DetailImagesAdapter;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.GOODS_DETAIL;
import com.ixlevio.eshop.bean.PIC;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.GoodsDetailModel;
import com.ixlevio.eshop.umeng.ShareConfig;
import com.ixlevio.eshop.umeng.ShareContent;
import com.ixlevio.eshop.umeng.ShareService;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.view.NumberView;
import com.ixlevio.eshop.view.SpecView;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.LZWebView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.back_btn)
    ImageView backBtn;
    @InjectView(R.id.guide_viewPager)
    ViewPager viewPager;
    @InjectView(R.id.guide_indicator)
    Indicator indicator;
    @InjectView(R.id.goods_name_view)
    TextView goodsNameView;
    @InjectView(R.id.retail_ll)
    LinearLayout retailLL;
    @InjectView(R.id.retail_price_view1)
    TextView retailPriceView1;
    @InjectView(R.id.whole_sale_ll)
    LinearLayout wholesaleLL;
    @InjectView(R.id.wholesale_price_view)
    TextView wholesalePriceView;
    @InjectView(R.id.retail_price_view2)
    TextView retailPriceView2;
    @InjectView(R.id.min_buy_view)
    TextView minbuyView;
    @InjectView(R.id.spec_view_group)
    LinearLayout specGroup;
    @InjectView(R.id.color_spec_view)
    SpecView colorSpecView;
    @InjectView(R.id.size_spec_view)
    SpecView sizeSpecView;
    @InjectView(R.id.wholesale_btn)
    FButton wholesaleBtn;
    @InjectView(R.id.popularity_view)
    TextView popularityView;
    @InjectView(R.id.sale_volume_view)
    TextView saleVolumeView;
    @InjectView(R.id.stock_view)
    TextView stockView;
    @InjectView(R.id.webview)
    LZWebView webView;
    @InjectView(R.id.number_view)
    NumberView numberView;
    @InjectView(R.id.shopcart_quantity)
    TextView shopcartQuantityView;
    @InjectView(R.id.bottom_layout)
    FrameLayout bottomLayout;
    @InjectView(R.id.shop_avatar_view)
    CircleImageView shopAvatarView;
    @InjectView(R.id.shop_name_view)
    TextView shopNameView;
    private GoodsDetailModel goodsDetailModel;
    private String goodsId;
    /**
     * The same list instance is handed to the adapter in initView and is afterwards only changed
     * in place, which lets notifyDataSetChanged show the new images.
     */
    private ArrayList<PIC> pics;
    private DetailImagesAdapter adapter;
    private ImageView mAnimImageView;
    private Animation mAnimation;
    /**
     * Cached copy of the stored cart count, read from preference in onResume and at the end of the
     * cart animation.
     */
    private int shopCartQuantity;
    /**
     * Taken from the "type" extra; the value 1 enables the purchase controls, any other value
     * gives a read-only view.
     */
    private int type;
    IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Every reply hides this overlay.
        loadingLayout.setVisibility(View.VISIBLE);
        // The id is appended to the request URL as given, with no encoding.
        goodsId = getIntent().getExtras().getString("goods_id");
        type = getIntent().getExtras().getInt("type");
        // Only type 1 reveals the bottom bar; for any other type its visibility stays as the
        // layout defines it.
        if (type == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        goodsDetailModel = new GoodsDetailModel(mContext);
        goodsDetailModel.setNetworkListener(this);
        // The sign parameter is added only for a logged-in user. For example, goods_id 42 with no
        // user gives GOODS_DETAIL_API + "&goods_id=42&slap=yes". Both forms start with
        // GOODS_DETAIL_API, so the contains check in onResponseSuccess still matches.
        if (preference.getUser() != null) {
            goodsDetailModel.get(APIInterface.GOODS_DETAIL_API + "&goods_id=" + goodsId + "&slap=yes&sign=" + preference.getUser().getSign(), null);
        } else {
            goodsDetailModel.get(APIInterface.GOODS_DETAIL_API + "&goods_id=" + goodsId + "&slap=yes", null);
        }
        // Creates the pics list and adapter that onResponseSuccess fills.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on resume keeps the badge current after returning from the cart or another
        // screen that changed it.
        shopCartQuantity = preference.getShopCartQuantity(mContext);
        shopcartQuantityView.setText(shopCartQuantity+"");
    }

	private void initView() {
		// Sets the pager height to the screen width so images show in a square, e.g. a 1080 px
		// wide screen gives a 1080 px tall pager.
		ViewGroup.LayoutParams lp = (ViewGroup.MarginLayoutParams)viewPager.getLayoutParams();
		lp.height = LZUtils.getScreenWidth(mContext);
		viewPager.setLayoutParams(lp);
		// Links the page indicator to the pager, so the adapter is set on the IndicatorViewPager
		// rather than on the ViewPager directly.
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		pics = new ArrayList<>();
		adapter = new DetailImagesAdapter(mContext,pics);
		indicatorViewPager.setAdapter(adapter);

        // The flying cart icon is looked up here by hand, not bound by the injector.
        mAnimImageView = (ImageView)findViewById(R.id.cart_anim_icon);
        mAnimation  = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // onBuy writes the cart synchronously right after starting the animation, so by the
            // time it ends the stored count already includes the new item.
            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimImageView.setVisibility(View.INVISIBLE);
                shopCartQuantity = preference.getShopCartQuantity(mContext);
                shopcartQuantityView.setText(shopCartQuantity+"");
            }
        });
	}

    @Override
    public void onResponseSuccess(String url, Object data) {
        loadingLayout.setVisibility(View.GONE);
        // Only replies whose URL contains the detail API are handled; any other URL only hides the
        // overlay.
        if (url.contains(APIInterface.GOODS_DETAIL_API)) {
            // The list is refilled in place and not replaced, so the adapter keeps seeing the new
            // images.
            pics.clear();
            pics.addAll(goodsDetailModel.getGoodsDetail().getPics());
            adapter.notifyDataSetChanged();
            initData(goodsDetailModel.getGoodsDetail());
        }
    }

    private void initData(GOODS_DETAIL goodsDetail) {
        goodsNameView.setText(goodsDetail.getName());
        shopAvatarView.displayImage(goodsDetail.getShop_avatar());
        shopNameView.setText(goodsDetail.getShop_name());
        // When can_wholesale equals GOODS.WHOLESALE, the wholesale block shows the retail price,
        // the wholesale price and the minimum quantity; otherwise only the retail block shows. A
        // price of 12.5 is displayed as "￥12.5".
        if(goodsDetail.getCan_wholesale() == GOODS.WHOLESALE){
            retailLL.setVisibility(View.GONE);
            wholesaleLL.setVisibility(View.VISIBLE);
            retailPriceView2.setText("￥"+goodsDetail.getPrice());
            wholesalePriceView.setText("￥"+goodsDetail.getWholesale_price());
            minbuyView.setText(""+goodsDetail.getWholesale_min_buy());
        }else {
            retailLL.setVisibility(View.VISIBLE);
            wholesaleLL.setVisibility(View.GONE);
            retailPriceView1.setText("￥"+goodsDetail.getPrice());
        }
        popularityView.setText(goodsDetail.getClicks());
        saleVolumeView.setText(goodsDetail.getSales());
        stockView.setText(""+goodsDetail.getStocks());

        // Both groups are filled by the same helper, sizes included; for any type other than 1 the
        // whole spec group and the wholesale button are hidden.
        if (type == 1) {
            initColorSpecView(colorSpecView, goodsDetail.getColors());
            initColorSpecView(sizeSpecView, goodsDetail.getSizes());
        }else {
            specGroup.setVisibility(View.GONE);
            wholesaleBtn.setVisibility(View.GONE);
        }
        // Prefix fixes the viewport to device width with zoom off, removes the body margin,
        // stretches images to full width and turns off long-press callouts and text selection; the
        // intro HTML is placed after it.
        String head = "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,initial-scale=1.0,user-scalable=no\"><style>body{margin:0;padding:0;}img{width:100%;}html,body{-webkit-touch-callout:none;-webkit-user-select:none;}.disable-default-action{-webkit-touch-callout:none;-webkit-user-select:none;}</style>";
        webView.loadDataWithBaseURL(null, head + goodsDetail.getIntro(), "text/html", "UTF-8", null);
    }

    private void initColorSpecView(SpecView specView, List<String> specs) {
        // Clearing first keeps a repeated response from adding the buttons twice.
        specView.removeAllViews();
        // For a non-empty list the first button is checked afterwards, so a filled group always
        // has a selection; a null or empty list leaves the group with no children.
        if (specs != null && specs.size() > 0) {
            for (int i = 0; i < specs.size(); i++) {
                // Buttons are added in list order, which lets getSelectedIndex's child position be
                // used directly as an index into the colors or sizes list.
                RadioButton tv = (RadioButton) LayoutInflater.from(this).inflate(R.layout.spec_button, null);
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                tv.setText(specs.get(i));
                specView.addView(tv);
            }
            ((RadioButton) specView.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {
        
    }

    @Override
    public void onResponseError(String msg) {
        // The server's message is shown as given, and the overlay is removed so the screen is not
        // stuck loading.
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        super.onBackPressed();
    }

    @OnClick(R.id.shop_cart_btn)
    public void onShopCartClick() {
        Intent intent = new Intent(mContext, ShopCartActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.shop_ll)
    public void onShopClick() {
        // With type 1 this opens that shop, passing shop_id and member_id from the loaded detail;
        // with any other type the shop row just closes this screen.
        if(type == 1){
            Intent intent = new Intent(mContext, OtherShopActivity.class);
            intent.putExtra("shop_id", goodsDetailModel.getGoodsDetail().getShop_id());
            intent.putExtra("member_id", goodsDetailModel.getGoodsDetail().getMember_id());
            startActivity(intent);
        }else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.wholesale_btn)
    public void onWholesale() {
        Intent intent = new Intent(mContext, WholesaleSettingActivity.class);
        Bundle bundle = new Bundle();
        // The whole detail object travels as a Serializable extra, so GOODS_DETAIL must stay
        // serializable for this to work.
        bundle.putSerializable("goods", goodsDetailModel.getGoodsDetail());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.chat_ll)
    public void onChat(){
        // Chat needs both a stored app user and a logged-in EMChat session; otherwise the login
        // screen opens. The chat partner is the goods' member_id.
        if(preference.getUser()!=null && EMChat.getInstance().isLoggedIn()){
            Intent intent=new Intent(mContext, ChatActivity.class);
            intent.putExtra("goods_id",goodsId);
            intent.putExtra("goods_name",goodsDetailModel.getGoodsDetail().getName());
            intent.putExtra("goods_pic",goodsDetailModel.getGoodsDetail().getDefault_pic());
            intent.putExtra("userId", goodsDetailModel.getGoodsDetail().getMember_id());
            mContext.startActivity(intent);
        }else{
            Intent intent=new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }
    
    @OnClick(R.id.share_btn)
    public void onShare(){
    	ShareContent content = new ShareContent();
    	content.setContent(goodsDetailModel.getGoodsDetail().getName());
    	// Takes the first picture; goods without one share the text alone.
    	content.setImageURL(pics.isEmpty() ? null : pics.get(0).getPic());
    	// The shared link is SERVER2 followed by the goods detail query for this id.
    	content.setUrl(APIInterface.SERVER2 + "app=goods&act=detail&goods_id=" + goodsDetailModel.getGoodsDetail().getId());
    	content.setTitle("E家店");
    	ShareService shareService = new ShareService(mContext, new ShareConfig(), content);
        shareService.open();
    }

    @OnClick(R.id.buy_btn)
    public void onBuy() {
        // The animation starts before the cart write and runs to its end even when the toast below
        // reports a stock shortage.
        mAnimImageView.setVisibility(View.VISIBLE);
        mAnimImageView.startAnimation(mAnimation);
        GOODS_DETAIL goodsDetail = goodsDetailModel.getGoodsDetail();
        SHOP_GOODS goods = new SHOP_GOODS();
        goods.setGoods_id(goodsDetail.getId());
        goods.setName(goodsDetail.getName());
        goods.setDefault_pic(goodsDetail.getDefault_pic());
        goods.setPrice(goodsDetail.getPrice());
        // The quantity is whatever the number picker shows at the time of the tap.
        goods.setQuantity(numberView.getNumber());
        goods.setShop_id(goodsDetail.getShop_id());
        goods.setShop_name(goodsDetail.getShop_name());
        goods.setShop_avatar(goodsDetail.getShop_avatar());
        goods.setStock(goodsDetail.getStocks());
        goods.setWholesale_min_buy(goodsDetail.getWholesale_min_buy());
        goods.setMarket_price(goodsDetail.getMarket_price());
        goods.setWholesale_price(goodsDetail.getWholesale_price());
        goods.setCan_wholesale(goodsDetail.getCan_wholesale());

        // The checked button's position is used as the list index; this matches because
        // initColorSpecView adds buttons in list order. An empty group gives an empty spec.
        String color = getSelectedIndex(colorSpecView) < 0 ? "" : goodsDetail.getColors().get(getSelectedIndex(colorSpecView));
        goods.setSpec_color(color);

        String size = getSelectedIndex(sizeSpecView) < 0 ? "" : goodsDetail.getSizes().get(getSelectedIndex(sizeSpecView));
        goods.setSpec_size(size);

        // With stock 3 and quantity 5, the first test is true, so addShopCart is never called and
        // the toast shows. If that test passes, a false return from addShopCart, which is given
        // the stock, shows the same toast.
        if (goodsDetail.getStocks() < goods.getQuantity() || !preference.addShopCart(mContext, goods, goodsDetail.getStocks())) {
            LZToast.getInstance(mContext).showToast("库存不足");
        }
    }

    /**
     * Returns the checked button's position among the group's children, not its view id. When
     * nothing is checked, getCheckedRadioButtonId gives -1, the lookup finds no view, and
     * indexOfChild returns -1, which onBuy maps to an empty spec.
     */
    public int getSelectedIndex(RadioGroup radioGroup) {
        // 通过RadioGroup的getCheckedRadioButtonId()方法获取当前选择项的ID
        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        // 通过获取到的ID可以得到对应的RadioButton对象
        View radioButton = radioGroup.findViewById(radioButtonID);
        // 获取对应RadioButton的下标（即：代表第几项）
        int idx = radioGroup.indexOfChild(radioButton);
        return idx;
    }
}
