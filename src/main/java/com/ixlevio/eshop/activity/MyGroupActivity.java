/*
 * Shows the user's reseller groups in a swipeable list, under a fixed "所有人" header row that shows
 * the total reseller count. Each onResume and each pull refresh clears datas and requests the
 * group list again. onResponseSuccess fills the header count from "total_resellers", appends the
 * parsed "groups" array to datas, and then hands over to the base class. Swiping a row reveals
 * edit and delete buttons. Adding or editing opens GroupInputActivity, deleting posts to the
 * delete endpoint and drops the row at once, and tapping a row opens MyWholesalerActivity for that
 * group.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.GroupListAdapter;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.model.CommonDeleteModel;
import com.ixlevio.eshop.model.MyGroupModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGroupActivity extends BaseListActivity<RESELLER> {

	private MyGroupModel groupModel;
	private View headView;
	private CommonDeleteModel deleteModel;
	
	/**
	 * Request code for every screen started from here; onActivityResult only calls super, so the
	 * list is reloaded by onResume when the user comes back.
	 */
	public final static int EDIT_GROUP = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swipe_list);
		initView();
		groupModel = new MyGroupModel(mContext);
		groupModel.setNetworkListener(this);
		deleteModel = new CommonDeleteModel(mContext);
		deleteModel.setNetworkListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// onResponseSuccess appends with addAll, so without this clear each resume would add a
		// second copy of the groups.
		datas.clear();
		// The sign is added to the URL with "&" and no params map is sent.
		groupModel.get(APIInterface.MY_GROUP_API+"&sign="+preference.getUser().getSign(), null);
	}
	
	private void initView(){
		initTitle("我的分组");
		titleBar.setRightText("添加分组");
		titleBar.setRightTextViewOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Adding passes empty content and no group_id, while the edit flow below also
				// passes the group's id; "type" differs between the two.
				Intent intent=new Intent(mContext,GroupInputActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", "添加分组");
				bundle.putString("content", "");
				bundle.putString("hint", "分组名称");
				bundle.putString("type", "添加");
				intent.putExtras(bundle);
				startActivityForResult(intent, EDIT_GROUP);
			}
		});
		adapter=new GroupListAdapter(mContext, datas);
		((GroupListAdapter)adapter).setOnRightBtnClickListener(new GroupListAdapter.OnRightBtnClickListener() {
			
			@Override
			public void onEditBtnClick(int position) {
				Intent intent=new Intent(mContext,GroupInputActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", "编辑分组");
				// Here position indexes datas directly, unlike onItemClick, where the header
				// shifts positions by one.
				bundle.putString("content", datas.get(position).getName());
				bundle.putString("hint", "分组名称");
				bundle.putString("group_id", datas.get(position).getId());
				bundle.putString("type", "编辑");
				intent.putExtras(bundle);
				startActivityForResult(intent, EDIT_GROUP);
			}
			
			@Override
			public void onDeleteBtnClick(int position) {
				Map<String, String> params=new HashMap<String, String>();
				params.put("group_id", datas.get(position).getId());
				// The request is sent and the row removed straight away, without waiting for the
				// reply; if the delete fails, the row stays hidden until the next reload.
				deleteModel.post(APIInterface.DEL_GROUP_API+"&sign="+preference.getUser().getSign(), params);
				datas.remove(position);
				adapter.notifyDataSetChanged();
				mListView.setAdapter(adapter);
			}
		});
		// The header reuses the group row layout; its number_view is filled in later by
		// onResponseSuccess.
		headView=View.inflate(mContext,R.layout.layout_mygroup_item, null);
		((TextView)headView.findViewById(R.id.name_view)).setText("所有人");
		// With the header added, ListView positions run one ahead of datas indexes.
		mListView.addHeaderView(headView);
		mListView.setCanSwipe(true);
		// Width of the buttons revealed by a swipe, 100 dp converted to pixels.
		mListView.setRightViewWidth(LZUtils.dipToPix(mContext, 100));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position 0 is the "all members" header row
				if(position==0){
					Intent intent=new Intent(mContext,MyWholesalerActivity.class);
					// The header row passes an empty group_id instead of a group's id.
					intent.putExtra("group_id", "");
					startActivityForResult(intent, EDIT_GROUP);
				}else{
					Intent intent=new Intent(mContext,MyWholesalerActivity.class);
					// The header offset is undone here: tapping the first group gives position 1
					// and reads datas.get(0).
					intent.putExtra("group_id", datas.get(position-1).getId());
					startActivityForResult(intent, EDIT_GROUP);
				}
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
	 * No paging request is made; the whole group list comes from the single fetch.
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
	
	/**
	 * Same steps as onResume: clear, then fetch, so the rows are not doubled.
	 */
	private void refresh(){
		datas.clear();
		groupModel.get(APIInterface.MY_GROUP_API+"&sign="+preference.getUser().getSign(), null);
	}

	@Override
	public void onResponseError(String msg) {
		super.onResponseError(msg);
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		// Both models report to this activity, so the reply is told apart by the URL it came from.
		if (url.contains(APIInterface.MY_GROUP_API)) {
			Type type=new TypeToken<List<RESELLER>>(){}.getType();
			// The parsed body is read from groupModel instead of the data argument; optInt gives 0
			// when "total_resellers" is missing.
			JSONObject jsonObject=(JSONObject) groupModel.getResponseData();
			int count=jsonObject.optInt("total_resellers");
			TextView countView=((TextView)headView.findViewById(R.id.number_view));
			// The header shares the group row layout, so its count view loses any drawable and
			// gets a 25 dp right margin.
			countView.setCompoundDrawables(null, null, null, null);
			countView.setText(""+count);
			ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams) countView.getLayoutParams();
			params.rightMargin=LZUtils.dipToPix(mContext, 25);
			countView.setLayoutParams(params);
			// A "groups" array is required: optJSONArray returns null when it is absent, and
			// toString on null throws.
			String json=jsonObject.optJSONArray("groups").toString();
			ArrayList<RESELLER> reSellers=gson.fromJson(json, type);
			// Gson returns null for a JSON null, so nothing is added in that case.
			if(reSellers!=null)
				datas.addAll(reSellers);
		}else if(url.contains(APIInterface.DEL_GROUP_API)){
			// Only a toast is shown, since the row was already removed when delete was tapped.
			LZToast.getInstance(mContext).showToast("删除成功");
		}
		super.onResponseSuccess(url, data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
