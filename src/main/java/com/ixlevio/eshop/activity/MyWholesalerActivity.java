/*
 * Lists the sellers in one group, whose id arrives in the "group_id" extra. Each onResume or
 * refresh clears datas and requests GROUP_RESELLER_API with the sign and group_id.
 * onResponseSuccess parses the whole reply as a SELLER list, appends it and sets the adapter
 * again. Swiping a row reveals edit, which opens ReSellerChooseGroupActivity, and delete, which
 * posts the member id and removes the row at once. Tapping a row opens that seller's shop.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.WholesalerListAdapter;
import com.ixlevio.eshop.bean.SELLER;
import com.ixlevio.eshop.model.CommonDeleteModel;
import com.ixlevio.eshop.model.GroupResellerModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWholesalerActivity extends BaseListActivity<SELLER> {

	private GroupResellerModel resellerModel;
	private CommonDeleteModel deleteModel;
	
	/**
	 * Used both as the request code and as the "type" extra for the group chooser.
	 */
	public final static int GROUP=1;
	private String groupId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swipe_list);
		// The intent must carry extras; MyGroupActivity always puts "group_id", with an empty
		// value for its header row.
		groupId=getIntent().getExtras().getString("group_id");
		resellerModel=new GroupResellerModel(mContext);
		resellerModel.setNetworkListener(this);
		// deleteModel is created after initView, which is fine because it is only used inside
		// click callbacks.
		initView();
		deleteModel=new CommonDeleteModel(mContext);
		deleteModel.setNetworkListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		datas.clear();
		// params is an inherited field kept across resumes; putting the same two keys again
		// replaces the earlier values.
		params.put("sign", preference.getUser().getSign());
		params.put("group_id", groupId);
		resellerModel.get(APIInterface.GROUP_RESELLER_API, params);
	}
	
	private void initView(){
		initTitle("我的批发商");
		adapter=new WholesalerListAdapter(mContext, datas);
		((WholesalerListAdapter)adapter).setOnRightBtnClickListener(new WholesalerListAdapter.OnRightBtnClickListener() {
			
			@Override
			public void onEditBtnClick(int position) {
				Intent intent=new Intent(mContext,ReSellerChooseGroupActivity.class);
				intent.putExtra("group_id", datas.get(position).getGroup_id());
				intent.putExtra("member_id", datas.get(position).getId());
				// onActivityResult only calls super; returning from the chooser reloads the list
				// through onResume.
				intent.putExtra("type", GROUP);
				startActivityForResult(intent, GROUP);
			}
			
			@Override
			public void onDeleteBtnClick(int position) {
				Map<String, String> params=new HashMap<String, String>();
				params.put("member_id", datas.get(position).getId());
				// As in the group list, the row goes away before the reply arrives; on failure it
				// reappears on the next reload.
				deleteModel.post(APIInterface.DEL_GROUP_RESELLER_API+"&sign="+preference.getUser().getSign(), params);
				datas.remove(position);
				adapter.notifyDataSetChanged();
				mListView.setAdapter(adapter);
			}
		});
		mListView.setCanSwipe(true);
		mListView.setRightViewWidth(LZUtils.dipToPix(mContext, 100));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent=new Intent(mContext,OtherShopActivity.class);
				// No header view is added here, so position indexes datas directly. The shop is
				// started without a result.
				intent.putExtra("member_id", datas.get(position).getId());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public void notLogin(String msg) {
		super.notLogin(msg);
	}

	@Override
	public void onEmpty() {
		super.onEmpty();
	}

	/**
	 * Nothing happens on load-more; the list comes from the single request.
	 */
	@Override
	public void onLoad() {
		
	}

	@Override
	public void onNetworkError() {
		super.onNetworkError();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		refresh();
	}

	@Override
	public void onResponseError(String msg) {
		super.onResponseError(msg);
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		if (url.contains(APIInterface.GROUP_RESELLER_API)) {
			Type type=new TypeToken<List<SELLER>>(){}.getType();
			// Unlike the group list, the whole response body is the array, so it is turned to text
			// and parsed as a list.
			String json=resellerModel.getResponseData().toString();
			ArrayList<SELLER> sellers=gson.fromJson(json, type);
			// The reply must be a JSON array: Gson returns null for a JSON null, and addAll(null)
			// throws.
			datas.addAll(sellers);
		}else if (url.contains(APIInterface.DEL_GROUP_RESELLER_API)) {
			LZToast.getInstance(mContext).showToast("删除成功");
		}
		super.onResponseSuccess(url, data);
		// The adapter is set again after every successful reply, including a delete.
		mListView.setAdapter(adapter);
	}

	/**
	 * Builds a fresh map with the same two entries instead of reusing the params field that
	 * onResume fills.
	 */
	private void refresh() {
		Map<String, String> params=new HashMap<String, String>();
		params.put("sign", preference.getUser().getSign());
		params.put("group_id", groupId);
		resellerModel.get(APIInterface.GROUP_RESELLER_API, params);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
