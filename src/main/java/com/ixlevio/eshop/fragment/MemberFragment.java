/*
 * Shows the member page: the login/register buttons when no user is stored, or the profile, income
 * and a menu chosen by shop type once logged in. Any action that needs an account goes through
 * isLogin, which opens the login screen instead. checkSign sends the stored name and sign to the
 * server whenever the page becomes visible, after a login, or after an activity returns RESULT_OK.
 * The fragment is the network listener for the check-sign, logout and avatar-upload requests. A
 * check-sign reply refreshes the income, and any error reply clears the stored user. Avatar
 * changes go from onAvatarClick through the picker results in onActivityResult to upload.
 */
package com.ixlevio.eshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.external.volley.http.RequestMap;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.ApplyListActivity;
import com.ixlevio.eshop.activity.CommonSellerListActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.MoreActivity;
import com.ixlevio.eshop.activity.MyGroupActivity;
import com.ixlevio.eshop.activity.MyIncomeActivity;
import com.ixlevio.eshop.activity.MyOrderListActivity;
import com.ixlevio.eshop.activity.RegisterMobileAct;
import com.ixlevio.eshop.activity.SettingActivity;
import com.ixlevio.eshop.activity.ShopCartActivity;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.UploadModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.EApplication;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.PhotoPicker2;

import info.hoang8f.widget.FButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberFragment extends BaseFragment implements
		NetworkListener {

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	/**
	 * These are the Bundle keys under which newInstance stores its two strings and onCreate reads
	 * them back.
	 */
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	@InjectView(R.id.avatar_view)
	CircleImageView avatarView;

	@InjectView(R.id.button_group)
	LinearLayout buttonGroup;

	@InjectView(R.id.login_btn)
	Button loginBtn;

	@InjectView(R.id.registe_btn)
	Button registeBtn;

	@InjectView(R.id.user_info_group)
	LinearLayout userInfoGroup;

	@InjectView(R.id.name_view)
	TextView nameView;

	@InjectView(R.id.registe_time_view)
	TextView registeTimeView;

	@InjectView(R.id.logout_btn)
	FButton logoutBtn;

	@InjectView(R.id.applly_ll)
	LinearLayout applyLL;

	@InjectView(R.id.my_shop_order_view)
	LinearLayout myShopOrderView;

	@InjectView(R.id.my_income_view)
	LinearLayout myIncomeView;

	@InjectView(R.id.income_view)
	TextView incomeView;

	@InjectView(R.id.my_supplier_view)
	LinearLayout mySupplierView;

	@InjectView(R.id.my_wholesaler_view)
	LinearLayout myGroupView;

	@InjectView(R.id.my_fans_view)
	LinearLayout myFansView;

	@InjectView(R.id.my_info_view)
	LinearLayout myInfoView;

	private View mainView;

	/**
	 * This is set by onAvatarClick and read in onActivityResult, so a picker result is expected
	 * only after the avatar was tapped while logged in.
	 */
	private PhotoPicker2 photoPicker2;

	private EApplication.SHOP_TYPE shopType;

	/**
	 * The strings go into the arguments Bundle rather than fields, so the system can restore them
	 * when it recreates the fragment.
	 */
	public static MemberFragment newInstance(String param1, String param2) {
		MemberFragment fragment = new MemberFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The system recreates fragments through this no-argument constructor, so it has to stay
	 * public and empty.
	 */
	public MemberFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are missing when the plain constructor is used instead of newInstance. In that
		// case both strings stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mainView = inflater.inflate(R.layout.fragment_member, container, false);
		// Injection must run before initView and initData, because initData writes to the injected
		// widgets and they are null until this call.
		ButterKnife.inject(this, mainView);

		initView();
		initData();

		return mainView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// The signature is re-checked each time the page becomes visible. checkSign does nothing
		// when no user is stored.
		if (isVisibleToUser) {
			checkSign();
		}
	}

	private void initView() {
		initTitle("会员");
		titleBar.setTitleSize(18);
		titleBar.setRightText("更多");
		titleBar.setLeftIcon(R.drawable.shopcart);
		// The cart icon opens ShopCartActivity only for a logged-in user. Otherwise isLogin opens
		// the login screen.
		titleBar.setLeftIconOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(mContext, ShopCartActivity.class);
					startActivity(intent);
				}
			}
		});
		titleBar.setFontColor(getResources().getColor(R.color.white));
		// Unlike the other entries, the "more" text opens its screen without a login check.
		titleBar.setRightTextViewOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, MoreActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Chooses between the two states from the stored user. When logged in, it shows the menu for
	 * the user's shop type, the avatar, the name and the registration date formatted as
	 * yyyy-MM-dd. With no user, it only swaps to the login/register group and the default avatar,
	 * and leaves the menu rows and logout button as the layout has them.
	 */
	private void initData() {
		USER user = preference.getUser();
		if (user != null) {
			showMenu(true, user.getShop_type());
			logoutBtn.setVisibility(View.VISIBLE);
			avatarView.displayImage(user.getAvatar());
			buttonGroup.setVisibility(View.GONE);
			userInfoGroup.setVisibility(View.VISIBLE);
			nameView.setText(user.getName());
			registeTimeView.setText("注册时间 "
					+ LZUtils.timeStampToDate(user.getReg_time(), "yyyy-MM-dd"));
			// Tapping the profile block opens settings, the same as the my-info row.
			userInfoGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, SettingActivity.class);
					startActivity(intent);
				}
			});
		} else {
			userInfoGroup.setVisibility(View.GONE);
			buttonGroup.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.null_avatar);
		}
	}

	@OnClick(R.id.my_info_view)
	public void myInfo() {
		Intent intent = new Intent(mContext, SettingActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.login_btn)
	public void login() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.registe_btn)
	public void registe() {
		Intent intent = new Intent(mContext, RegisterMobileAct.class);
		// The extra type 0 is passed to the registration screen.
		intent.putExtra("type", 0);
		startActivity(intent);
	}

	@OnClick(R.id.applly_ll)
	public void onApply() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, ApplyListActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.logout_btn)
	public void logout() {
		// The logout request is only sent; the local user is cleared right after it, without
		// waiting for the reply. So the reply, or its failure through onResponseError, arrives
		// when no user is stored any more.
		CommonModel commonModel = new CommonModel(mContext);
		commonModel.setNetworkListener(this);
		commonModel.get(APIInterface.LOGOUT_API, null);
		preference.setUser(null);
		// The ACTION_LOGOUT broadcast goes through the context, so every listening component, this
		// fragment's base included, can react.
		mContext.sendBroadcast(new Intent(ACTION_LOGOUT));

		// The chat session is closed only if one is logged in.
		if (EMChat.getInstance().isLoggedIn()) {
			EMChatManager.getInstance().logout();
		}
	}

	@OnClick(R.id.my_shop_order_view)
	public void onMyShopOrderClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, MyOrderListActivity.class);
			// This opens the same order list as onMyOrderClick, told apart only by the SHOP_ORDER
			// value of the type extra.
			intent.putExtra("type", EApplication.SHOP_ORDER);
			startActivity(intent);
		}
	}

	@OnClick(R.id.my_order_view)
	public void onMyOrderClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, MyOrderListActivity.class);
			intent.putExtra("type", EApplication.MY_ORDER);
			startActivity(intent);
		}
	}

	@OnClick(R.id.my_income_view)
	public void onMyIncomeClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, MyIncomeActivity.class);
			// Request code 1 has no case in onActivityResult. What refreshes the income afterwards
			// is the RESULT_OK check there, which calls checkSign.
			startActivityForResult(intent, 1);
		}
	}

	@OnClick(R.id.my_supplier_view)
	public void onMySupplierClick() {
		if (isLogin()) {
			// CommonSellerListActivity is driven entirely by these extras: screen title, list URL,
			// the key that names each row's id, delete URL and the text of the right-hand action.
			Intent intent = new Intent(mContext, CommonSellerListActivity.class);
			intent.putExtra("title", "我的供货商");
			intent.putExtra("url", APIInterface.MY_SUPPLIER_API);
			intent.putExtra("id", "shop_id");
			intent.putExtra("delete_url", APIInterface.DEL_MY_SUPPLIER_API);
			intent.putExtra("right_text", "取消关注");
			startActivity(intent);
		}
	}

	@OnClick(R.id.my_wholesaler_view)
	public void onMyGroupClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, MyGroupActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.i_followers_view)
	public void onIFollowerClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, CommonSellerListActivity.class);
			intent.putExtra("title", "我的关注");
			intent.putExtra("url", APIInterface.I_FOLLOWED_SHOP_API);
			intent.putExtra("id", "shop_id");
			intent.putExtra("delete_url", APIInterface.DEL_I_FOLLOWED_SHOP_API);
			intent.putExtra("right_text", "取消关注");
			startActivity(intent);
		}
	}

	@OnClick(R.id.my_fans_view)
	public void onMyFansClick() {
		if (isLogin()) {
			Intent intent = new Intent(mContext, CommonSellerListActivity.class);
			intent.putExtra("title", "我的粉丝");
			intent.putExtra("url", APIInterface.MY_FOLLOWERS_API);
			// Fans are keyed by member_id, while supplier and followed-shop lists use shop_id.
			intent.putExtra("id", "member_id");
			intent.putExtra("delete_url", APIInterface.DEL_MY_FOLLOWERS_API);
			intent.putExtra("right_text", "删除");
			startActivity(intent);
		}
	}

	@OnClick(R.id.avatar_view)
	public void onAvatarClick() {
		if (isLogin()) {
			// A new picker is made on every tap, and the field keeps the latest one for
			// onActivityResult.
			photoPicker2 = new PhotoPicker2(mContext, avatarView);
			photoPicker2.show();
		}
	}

	/**
	 * Returns false for a null preference or no stored user. In that case it also starts
	 * LoginActivity, so callers need only skip their own action.
	 */
	private boolean isLogin() {
		if (preference == null || preference.getUser() == null) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		return true;
	}

	@Override
	protected void updateUIAfterLoginSuccess() {
		super.updateUIAfterLoginSuccess();

		checkSign();

		USER user = preference.getUser();
		incomeView.setText("￥" + user.getTotal_income());

		showMenu(true, user.getShop_type());

		logoutBtn.setVisibility(View.VISIBLE);
		if (user != null) {
			avatarView.displayImage(user.getAvatar());
			buttonGroup.setVisibility(View.GONE);
			userInfoGroup.setVisibility(View.VISIBLE);
			nameView.setText(user.getName());
			registeTimeView.setText("注册时间 "
					+ LZUtils.timeStampToDate(user.getReg_time(), "yyyy-MM-dd"));
		}
	}

	@Override
	protected void updateUIAfterLogoutSuccess() {
		super.updateUIAfterLogoutSuccess();

		logoutBtn.setVisibility(View.GONE);

		showMenu(false, 0);
		userInfoGroup.setVisibility(View.GONE);
		applyLL.setVisibility(View.GONE);
		buttonGroup.setVisibility(View.VISIBLE);
		avatarView.setImageResource(R.drawable.null_avatar);

		preference.setBankName("");
		preference.setBankAcount("");
		preference.setBankAcountName("");
		preference.setBranchBankName("");
		preference.setAlipayAcount("");
	}

	/**
	 * With login false, all seven menu rows are hidden. Type 1 shows income, shop orders,
	 * suppliers, fans and info, and hides apply and group. Type 2 shows income, shop orders,
	 * group, fans, info and apply, and leaves suppliers unchanged. Any other type, such as 0, only
	 * makes info visible and leaves the rest as they were.
	 */
	private void showMenu(boolean login, int type) {
		if (login) {
			if (type == 1) {
				myIncomeView.setVisibility(View.VISIBLE);
				myShopOrderView.setVisibility(View.VISIBLE);
				mySupplierView.setVisibility(View.VISIBLE);
				myFansView.setVisibility(View.VISIBLE);
				myInfoView.setVisibility(View.VISIBLE);
				applyLL.setVisibility(View.GONE);
				myGroupView.setVisibility(View.GONE);
			} else if (type == 2) {
				myIncomeView.setVisibility(View.VISIBLE);
				myShopOrderView.setVisibility(View.VISIBLE);
				myGroupView.setVisibility(View.VISIBLE);
				myFansView.setVisibility(View.VISIBLE);
				myInfoView.setVisibility(View.VISIBLE);
				applyLL.setVisibility(View.VISIBLE);
			} else {
				myInfoView.setVisibility(View.VISIBLE);
			}
		} else {
			myIncomeView.setVisibility(View.GONE);
			myShopOrderView.setVisibility(View.GONE);
			mySupplierView.setVisibility(View.GONE);
			myGroupView.setVisibility(View.GONE);
			myFansView.setVisibility(View.GONE);
			myInfoView.setVisibility(View.GONE);
			applyLL.setVisibility(View.GONE);
		}
	}

	/**
	 * The image goes as the multipart field avatar. The sign is added to the URL with an ampersand
	 * rather than placed among the parameters.
	 */
	private void upload(File file) {
		UploadModel uploadModel = new UploadModel(mContext);
		RequestMap params = new RequestMap();
		params.put("avatar", file);
		uploadModel.setNetworkListener(this);
		uploadModel.upload(APIInterface.AVATAR_API + "&sign="
				+ preference.getUser().getSign(), params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK from any request code re-validates the sign. This runs before the request
		// code is checked, so income refreshes after MyIncomeActivity returns.
		if (resultCode == Activity.RESULT_OK) {
			checkSign();
		}

		switch (requestCode) {
		case 10:
			// For request code 10, the returned data's URI is handed to the picker's crop step.
			// Without data, nothing happens.
			if (data != null) {
				photoPicker2.startPhotoZoom(data.getData());
			}
			break;
		case 11:
			// For request code 11, null data means the picker's own URI is used: it is announced
			// to the media scanner, then cropped. Non-null data just closes the picker.
			if (data == null) {
				galleryAddPic(PhotoPicker2.mCurrentPhotoUri);
				photoPicker2.startPhotoZoom(PhotoPicker2.mCurrentPhotoUri);
			} else {
				photoPicker2.dismiss();
			}
			break;
		case 12:
			// For request code 12, the file is uploaded and also decoded at ARGB_8888 to show at
			// once. The avatar changes on screen before the server answers.
			if (data != null && data.getExtras() != null) {
				File file = photoPicker2.getImage(data);
				upload(file);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
						options);
				avatarView.setImageBitmap(bitmap);
			}
			break;
		}
	}

	/**
	 * The name is URL-encoded as UTF-8 before it goes into the parameters. Every Java platform
	 * must support UTF-8, so the catch is not expected to run. If it did, the request would be
	 * sent without a name.
	 */
	private void checkSign() {
		if (preference != null && preference.getUser() != null) {
			CommonModel commonModel = new CommonModel(mContext);
			commonModel.setNetworkListener(this);
			Map<String, String> params = new HashMap<String, String>();

			try {
				String name = URLEncoder.encode(preference.getUser().getName(),
						"UTF-8");
				params.put("name", name);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			params.put("sign", preference.getUser().getSign());
			commonModel.get(APIInterface.CHECK_SIGN_API, params);
		}
	}

	/**
	 * Both checks run on every reply because this listener serves the check-sign, logout and
	 * upload requests. An avatar reply's data field replaces the stored avatar URL; optString
	 * gives an empty string when that field is absent.
	 */
	@Override
	public void onResponseSuccess(String url, Object data) {
		// The check-sign reply is the income as a string. Double.valueOf throws
		// NumberFormatException on non-numeric text. The value is stored on the user, and chat
		// auto-login is switched back on.
		// A reply that arrives after a logout finds no stored user and is dropped.
		if (preference != null && preference.getUser() != null && url.contains(APIInterface.CHECK_SIGN_API)) {
			showMenu(true, preference.getUser().getShop_type());
			String income = (String) data;
			incomeView.setText("￥" + income);
			USER user = preference.getUser();
			user.setTotal_income(Double.valueOf(income));
			preference.setUser(user);
			EMChat.getInstance().setAutoLogin(true);
		}
		if (url.contains(APIInterface.AVATAR_API) && preference.getUser() != null) {
			JSONObject response = (JSONObject) data;
			String avatar = response.optString("data");

			USER user = preference.getUser();
			user.setAvatar(avatar);
			preference.setUser(user);
		}
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void notLogin(String msg) {

	}

	/**
	 * Any error reply from any of the three requests shows the message and logs the user out
	 * locally. It clears the stored user, logs out of chat, turns chat auto-login off and
	 * broadcasts ACTION_LOGOUT.
	 */
	@Override
	public void onResponseError(String msg) {
		LZToast.getInstance(mContext).showToast(msg);

		logoutBtn.setVisibility(View.VISIBLE);
		preference.setUser(null);
		EMChatManager.getInstance().logout();
		EMChat.getInstance().setAutoLogin(false);
		mContext.sendBroadcast(new Intent(ACTION_LOGOUT));
	}

	@Override
	public void onNetworkError() {

	}

	/**
	 * Inserts the bitmap into the MediaStore image collection under the title "Title" and parses
	 * the returned string into a content URI.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Reads the DATA column of the first row that the content resolver returns for the URI, then
	 * closes the cursor.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = mContext.getContentResolver().query(uri, null, null,
				null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String path = cursor.getString(idx);
		cursor.close();
		return path;
	}

	/**
	 * The media-scanner broadcast asks the system to index the file at the URI, so it shows up in
	 * gallery apps.
	 */
	private void galleryAddPic(Uri uri) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(uri);
		mContext.sendBroadcast(mediaScanIntent);
	}
}
