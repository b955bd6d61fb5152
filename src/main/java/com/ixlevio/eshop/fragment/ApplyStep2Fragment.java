/*
 * Runs the second step of a shop application form: it collects shop, contact, address and category
 * fields plus up to three photos, validates them and posts them to the apply endpoint. Each photo
 * tap records which slot (licence, ID front, ID back) is active and opens PhotoPicker2. The
 * gallery, camera and crop results then come back through onActivityResult and land in that slot
 * via displayImage. Both models report to this fragment as NetworkListener, and onResponseSuccess
 * tells them apart by URL. The enterprise and shop types decide which fields are sent and where a
 * successful application leads.
 */
package com.ixlevio.eshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.external.volley.http.RequestMap;
import com.external.wheelview.WheelPopWindow;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.ApplyShopActivity;
import com.ixlevio.eshop.activity.CommonWebViewActivity;
import com.ixlevio.eshop.bean.LZSTATUS;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.ApplyShopModel;
import com.ixlevio.eshop.model.MajorCategoryModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.EApplication;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.AddressTextView;
import com.lizhi.library.widget.ChooserDisplayPicker;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.PhotoPicker2;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Implements NetworkListener for both models' callbacks and OnConfirmListener for the category
 * chooser.
 */
public class ApplyStep2Fragment extends BaseFragment implements NetworkListener, WheelPopWindow.OnConfirmListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ApplyShopModel applyShopModel;
    private MajorCategoryModel majorCategoryModel;
    @InjectView(R.id.business_licence_ll)
    LinearLayout businessLicenceLL;
    @InjectView(R.id.business_licence_view)
    ImageView businessLicenceView;
    @InjectView(R.id.idcard_front_view)
    ImageView idcardFrontView;
    @InjectView(R.id.idcard_back_view)
    ImageView idcardBackView;
    @InjectView(R.id.company_ll)
    LinearLayout companyLL;
    @InjectView(R.id.shop_name_view)
    EditText shopNameView;
    @InjectView(R.id.company_name_view)
    EditText companyNameView;
    @InjectView(R.id.name_view)
    EditText nameView;
    @InjectView(R.id.mobile_view)
    EditText mobileView;
    @InjectView(R.id.area_view)
    AddressTextView areaView;
    @InjectView(R.id.address_view)
    EditText addressView;
    @InjectView(R.id.name_label_view)
    TextView nameLabel;
    @InjectView(R.id.major_choose_view)
    ChooserDisplayPicker majorChooserView;
    @InjectView(R.id.submit_btn)
    Button submitBtn;
    @InjectView(R.id.invite_view)
    EditText inviteView;
    private View mainView;

    /**
     * Both types are set from outside through the setters; onSubmit and changePageWithStatus
     * branch on them, and a null value falls into the non-enterprise and non-wholesale branches.
     */
    private EApplication.ENTERPRICE_TYPE enterpriceType;
    private EApplication.SHOP_TYPE shopType;

    /**
     * A snapshot of the form, refreshed by check on every submit attempt and then read by
     * onSubmit.
     */
    private String companyName;
    private String shopName;
    private String corporation;
    private String mobile;
    private String area;
    private String province;
    private String city;
    private String district;
    private String address;

    /**
     * An index into the loaded categories; as an int field it starts at 0, so check picks the
     * first category until onConfirm stores another value.
     */
    private int majorSelected;
    private String majorCategoryId;
    private SHOP shop;
    private String inviteCode="";

    private PhotoPicker2 photoPicker2;

    /**
     * Cropped files for the three photo slots; they stay null until a crop result arrives, and
     * check requires only the licence, and only for enterprises.
     */
    private File businessImage;
    private File idcardFrontImage;
    private File idcardBackImage;

    /**
     * Selects which slot the next crop result fills: 0 for the licence, 1 for the ID front, 2 for
     * the ID back, set by the three click handlers.
     */
    private int currentPicIndex=0;


    public ApplyStep2Fragment() {
        // Required empty public constructor
    }

    public static ApplyStep2Fragment newInstance(String param1, String param2) {
        ApplyStep2Fragment fragment = new ApplyStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both models are created here with this fragment as their listener; the category request
     * starts at once so the chooser can be filled when its response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        applyShopModel = new ApplyShopModel(mContext);
        majorCategoryModel = new MajorCategoryModel(mContext);
        applyShopModel.setNetworkListener(this);
        majorCategoryModel.get(APIInterface.MAJOR_CATEGORY_API, null);
        majorCategoryModel.setNetworkListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_apply_step2, container, false);

        // The picker is built on the inflated root before injection, while the chooser can only
        // get its listener after ButterKnife.inject has filled majorChooserView.
        photoPicker2 = new PhotoPicker2(mContext,mainView);
        ButterKnife.inject(this, mainView);
        majorChooserView.setConfirmListener(this);

        return mainView;
    }

    public EApplication.ENTERPRICE_TYPE getEnterpriceType() {
        return enterpriceType;
    }

    /**
     * Touches injected views, so it fails if called before onCreateView. For any type other than
     * ENTERPRISE it hides the licence and company sections and relabels the name field; nothing
     * here shows them again.
     */
    public void setEnterpriceType(EApplication.ENTERPRICE_TYPE enterpriceType) {
        this.enterpriceType = enterpriceType;
        if (enterpriceType != EApplication.ENTERPRICE_TYPE.ENTERPRISE) {
            businessLicenceLL.setVisibility(View.GONE);
            companyLL.setVisibility(View.GONE);
            nameLabel.setText("姓名");
        }
    }


    public EApplication.SHOP_TYPE getShopType() {
        return shopType;
    }

    public void setShopType(EApplication.SHOP_TYPE shopType) {
        this.shopType = shopType;
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit() {

        if (check()) {
            RequestMap params = new RequestMap();
            // Enterprise applications carry the licence file and company name and are marked
            // non-personal with "0"; every other type is sent as personal "1" without them.
            if (enterpriceType == EApplication.ENTERPRICE_TYPE.ENTERPRISE) {
                params.put("business_license_pic", businessImage);
                params.put("enterprise_name", companyName);
                params.put("is_personal_shop", "0");
            } else {
                params.put("is_personal_shop", "1");
            }
            // The ID photos are optional and are only included when a crop has produced a file for
            // them.
            if (idcardFrontImage != null)
                params.put("idcard_pic1", idcardFrontImage);
            if (idcardBackImage != null)
                params.put("idcard_pic2", idcardBackImage);
            params.put("name", shopName);
            params.put("contacter", corporation);
            params.put("mobile", mobile);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
            params.put("type_id",majorCategoryId);
            params.put("invite_code",inviteCode);
            // Wholesale maps to shop_type "2"; any other value, including null, maps to "1".
            if(shopType== EApplication.SHOP_TYPE.WHOLE_SALE){
                params.put("shop_type","2");
            }else{
                params.put("shop_type","1");
            }

            // The user's sign is appended to the URL as a query parameter. The button then stays
            // disabled until the apply branch of onResponseSuccess, onResponseError or
            // onNetworkError re-enables it, which blocks duplicate submissions.
            applyShopModel.apply(APIInterface.APPLY_SHOP_API + "&sign=" + preference.getUser().getSign(), params);
            submitBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.business_licence_view)
    public void onBusinessLicenceClick() {
        currentPicIndex=0;
        photoPicker2.show();
    }

    @OnClick(R.id.idcard_front_view)
    public void onIdCardFrontClick() {
        currentPicIndex=1;
        photoPicker2.show();
    }

    @OnClick(R.id.idcard_back_view)
    public void onIdCardBackClick() {
        currentPicIndex=2;
        photoPicker2.show();
    }

    @OnClick(R.id.aggrement_btn)
    public void aggreeClick(){
        Intent intent=new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title","开店协议");
        intent.putExtra("url",APIInterface.AGGREEMENT2);
        startActivity(intent);
    }

    /**
     * Handles the three picker steps: a gallery pick (10) or a camera shot (11) is passed on to
     * startPhotoZoom, and the crop result (12) is decoded into whichever slot currentPicIndex
     * names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10:// 图库返回
                if (data != null) {
                    Uri originUri = data.getData();
                    photoPicker2.startPhotoZoom(originUri);
                }
                break;
            case 11:// 拍照和录像返回
                // Non-null data on this code is not cropped; it only dismisses the picker.
                if (data == null) {
                    // 系统拍照完后，根据创建的 Uri 去取对应的图片
                    galleryAddPic(PhotoPicker2.mCurrentPhotoUri);// 照片添加到图库
                    photoPicker2.startPhotoZoom(PhotoPicker2.mCurrentPhotoUri);
                } else {
                    photoPicker2.dismiss();
                }
                break;
            case 12:// 图片裁剪返回
                if (data != null) {
                    // Both the intent and its extras must be present before getImage is asked for
                    // the cropped file.
                    if (data.getExtras() != null) {
                        File file = photoPicker2.getImage(data);
                        displayImage(currentPicIndex,file);
                    }
                }
                break;

        }
    }

    /**
     * Decodes the whole file at full size in ARGB_8888 for the preview, then stores the bitmap and
     * the file for the chosen slot; an index outside 0 to 2 decodes the image but keeps nothing.
     */
    private void displayImage(int index,File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        switch (index){
            case 0:
                businessLicenceView.setImageBitmap(bitmap);
                businessImage=file;
                break;
            case 1:
                idcardFrontView.setImageBitmap(bitmap);
                idcardFrontImage=file;
                break;
            case 2:
                idcardBackView.setImageBitmap(bitmap);
                idcardBackImage=file;
                break;
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Responses are routed by whether the request URL contains each endpoint, since both
        // models share this listener.
        if (url.contains(APIInterface.MAJOR_CATEGORY_API)) {
            majorChooserView.setData(majorCategoryModel.getCategoryStr());
            majorChooserView.setDialogTitle("主营类目");
        }else if(url.contains(APIInterface.APPLY_SHOP_API)){
            // The button is re-enabled before the status check, so a rejected application can be
            // resubmitted.
            submitBtn.setEnabled(true);
            // Only a SUCCESS status goes on: the reply's "data" object is turned back into a
            // string and parsed by gson into a SHOP, which is handed to the next page.
            if(applyShopModel.status.error==LZSTATUS.SUCCESS){
                JSONObject jsonObject=(JSONObject) data;
                Type type=new TypeToken<SHOP>(){}.getType();
                String jsonStr=jsonObject.optJSONObject("data").toString();
                shop=gson.fromJson(jsonStr,type);
                changePageWithStatus(enterpriceType,shopType);
            }
        }

    }

    /**
     * Wholesale applicants move to page 2 of the hosting ApplyShopActivity, with 1 for an
     * enterprise and 0 otherwise, plus the returned shop; every other shop type simply closes the
     * activity. The cast means a wholesale flow requires mContext to be an ApplyShopActivity.
     */
    private void changePageWithStatus(EApplication.ENTERPRICE_TYPE enterpriceType, EApplication.SHOP_TYPE shopType){
        if(shopType== EApplication.SHOP_TYPE.WHOLE_SALE){//看是否为批发商，若不是关闭页面
            if(enterpriceType== EApplication.ENTERPRICE_TYPE.ENTERPRISE){
                ((ApplyShopActivity)mContext).setCurentPage(2, 1,shop);
            }else{
                ((ApplyShopActivity)mContext).setCurentPage(2, 0,shop);
            }
        }else{
            ((Activity)mContext).finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String error) {
        submitBtn.setEnabled(true);
        LZToast.getInstance(mContext).showToast(error);
    }

    /**
     * Like onResponseError, it re-enables submit so the user can retry after a dropped connection.
     */
    @Override
    public void onNetworkError() {
        submitBtn.setEnabled(true);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    /**
     * Only the index is kept, and the text is ignored; check turns the index into a category id at
     * submit time.
     */
    @Override
    public void onConfirm(int value, String text) {
        majorSelected = value;

    }

    /*
    * 文本输入验证
    * */
    private boolean check() {
        // Copies every input into the fields onSubmit sends, then tests them in a fixed order and
        // shows only the first failing message. For example, an enterprise with no licence and a
        // blank shop name sees only the licence prompt. Returns true only when every test passes.
        boolean isPass = false;
        shopName = shopNameView.getText().toString();
        companyName = companyNameView.getText().toString();
        corporation = nameView.getText().toString();
        mobile = mobileView.getText().toString();
        area = areaView.getText().toString();
        province = areaView.getProvince();
        city = areaView.getCity();
        district = areaView.getDistrict();
        address = addressView.getText().toString();
        inviteCode=inviteView.getText().toString();

        if(TextUtils.isEmpty(inviteCode)){
            inviteCode="";//邀请码为空白时把值赋空
        }
        // With majorSelected at 0 by default, the first loaded category's id is used unless
        // another one is confirmed; this relies on the category list having arrived.
        if (majorSelected >= 0)
            majorCategoryId = majorCategoryModel.getCategories()[majorSelected].getId();

        if (enterpriceType == EApplication.ENTERPRICE_TYPE.ENTERPRISE&&businessImage==null) {
            LZToast.getInstance(mContext).showToast("请上传营业执照");
        }else if (TextUtils.isEmpty(shopName)) {
            LZToast.getInstance(mContext).showToast("店铺名称不能为空");
        }else if (TextUtils.isEmpty(companyName) && enterpriceType == EApplication.ENTERPRICE_TYPE.ENTERPRISE) {
            LZToast.getInstance(mContext).showToast("公司名称不能为空");
        } else if (TextUtils.isEmpty(corporation)) {
            LZToast.getInstance(mContext).showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(mobile) || (!LZUtils.isMobile(mobile))) {
            LZToast.getInstance(mContext).showToast("电话号码格式有误");
        } else if (TextUtils.isEmpty(area)) {
            LZToast.getInstance(mContext).showToast("请选择省市区");
        }else if (TextUtils.isEmpty(address)) {
            LZToast.getInstance(mContext).showToast("请填写详细地址");
        }else if(TextUtils.isEmpty(majorCategoryId)){
            LZToast.getInstance(mContext).showToast("请选择主营类目");
        }else{
            isPass = true;
        }

        return isPass;
    }


    /**
     * 通知媒体库扫描照片，使其出现在系统相册中
     * @param photoPath
     */
    private void galleryAddPic(Uri photoPath) {
        // The scan request goes out as a broadcast through the context, so it runs asynchronously
        // and the crop step does not wait for it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoPath);

        mContext.sendBroadcast(mediaScanIntent);
    }

}
