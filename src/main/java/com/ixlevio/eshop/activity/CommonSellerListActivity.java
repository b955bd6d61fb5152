/*
 * Shows a swipeable, paged list of SELLER records loaded from a URL passed in the Intent, where
 * swiping a row reveals a right button that deletes that entry through a second URL. Intent extras
 * supply the title, list URL, delete URL, right-button text and the name of the id parameter. The
 * list and delete models both report to this activity, and onResponseSuccess tells their replies
 * apart by the URL they contain. Every request appends the user's sign, so onCreate sends users
 * without one to LoginActivity before any request is made.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.SellerListAdapter;
import com.ixlevio.eshop.bean.SELLER;
import com.ixlevio.eshop.model.CommonDeleteModel;
import com.ixlevio.eshop.model.CommonSellerModel;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.SwipeListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonSellerListActivity extends BaseListActivity<SELLER> {

	private String title;
	/**
	 * Shared by every list request: pagesize is put once in onCreate, and offset is overwritten
	 * before each load or refresh; remove() builds its own map so delete fields never reach list
	 * requests.
	 */
	private Map<String, String> params = new HashMap<>();
	private SwipeListView swipeListView;
	private CommonSellerModel sellerModel;
    private String url;
    private String deleteUrl;
    private String rightText;
    private String key;
    private CommonDeleteModel deleteModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swipe_list);
		swipeListView = mListView;
		title= getIntent().getExtras().getString("title");
		url= getIntent().getExtras().getString("url");
		deleteUrl= getIntent().getExtras().getString("delete_url");
		rightText= getIntent().getExtras().getString("right_text");
		key= getIntent().getExtras().getString("id");
		// Used both as the pagesize sent to the server and as the threshold in onLoad, e.g. a
		// first page of 10 rows is below 16, so no further pages are requested.
		pageSize = 16;
		params.put("pagesize", "" + pageSize);
		iniView();
		sellerModel = new CommonSellerModel(mContext);
		sellerModel.setNetworkListener(this);
		deleteModel = new CommonDeleteModel(mContext);
		deleteModel.setNetworkListener(this);
		// Runs before the first get because the list URL needs the user's sign; finish plus return
		// stops the rest of the setup for a user who is not logged in.
		if (preference == null || preference.getUser() ==null){
			Intent intent = new Intent(mContext,LoginActivity.class);
			startActivity(intent);
			finish();
			return;
        }
		// The sign is joined with '&', so the passed URL is expected to carry a query string
		// already.
		sellerModel.get(url + "&sign="+preference.getUser().getSign(), params);
		adapter = new SellerListAdapter(mContext, datas,rightText);
		((SellerListAdapter) adapter).setOnRightBtnClickListener(new SellerListAdapter.OnRightBtnClickListener() {
			//右右边item点击删除时回调，参数为点击的item索引，需删除数据
			@Override
			public void onRightBtnClick(int i) {
				// remove() reads the id from datas.get(i), so it must run before datas.remove(i);
				// swapping them would delete the neighbouring row's id, or fail on the last row.
				remove(i);
				datas.remove(i);
				adapter.notifyDataSetChanged();
				mListView.setAdapter(adapter);
			};
		});
		mListView.setCanSwipe(true);
		mListView.setRightViewWidth(LZUtils.dipToPix(mContext, 100.0F));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// On the fans list a tap opens a chat with the row id as userId; on any other list
				// the same id opens that shop as shop_id.
				if (title.equals("我的粉丝")) {
					Intent intent = new Intent(mContext,ChatActivity.class);
					intent.putExtra("userId",datas.get(i).getId());
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,OtherShopActivity.class);
					intent.putExtra("shop_id",datas.get(i).getId());
					mContext.startActivity(intent);
				}
            }
        });
		// The group-send button is added only when the title is the fans list.
		if (title.equals("我的粉丝")) {
			titleBar.setRightText("群发");
			titleBar.setRightTextViewOnClick(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext,ChatGroupActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	private void remove(int postion) {
		Map<String, String> params = new HashMap<>();
		// The parameter name comes from the "id" extra, so different lists can reuse this delete
		// flow with different field names.
		params.put(key,datas.get(postion).getId());
		deleteModel.post(deleteUrl + "&sign="+preference.getUser().getSign(), params);
	}

	private void iniView() {
		initTitle(title);
	}

	@Override
	public void notLogin(String msg) {
		super.notLogin(msg);
	}
	@Override
	public void onEmpty() {
		super.onEmpty();
	}
	@Override
	public void onLoad() {
		// datas.size() counts every row held so far, so a list shorter than one page never asks
		// for more.
		if(datas.size()<pageSize){
			return;
		}
		super.onLoad();
		params.put("offset", "" + offset);
		sellerModel.get(url + "&sign="+preference.getUser().getSign(), params);
	}
	@Override
	public void onNetworkError() {
		super.onNetworkError();
	}
	@Override
	public void onRefresh() {
		super.onRefresh();
		params.put("offset", "" + offset);
		sellerModel.get(url + "&sign="+preference.getUser().getSign(), params);
	}
	@Override
	public void onResponseError(String msg) {
		super.onResponseError(msg);
	}
	@Override
	public void onResponseSuccess(String url, Object data) {
		// The delete URL is only tested when the list URL does not match, so a reply that contains
		// both is treated as a list page.
		if (url.contains(this.url)) {
			Type type = new TypeToken<List<SELLER>>() {}.getType();
			String string = sellerModel.getResponseData().toString();
			// Parses the list model's stored response rather than the data argument, and appends
			// the rows to datas.
			ArrayList<SELLER> list = gson.fromJson(string, type);
			datas.addAll(list);
			adapter.notifyDataSetChanged();
		} else if (url.contains(deleteUrl)) {
			LZToast.getInstance(mContext).showToast(deleteModel.status.msg);
		}
		super.onResponseSuccess(url, data);
	}


}
