package com.ixlevio.eshop.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the list screens (layouts activity_base_list and activity_swipe_list). Subclasses put
 * the parsed rows into datas and then call super.onResponseSuccess, which attaches adapter to the
 * list if it is not attached yet and redraws it. Pulling the list down at its top calls onRefresh;
 * reaching its last row calls onLoad, once a page, until a page brings fewer rows than pageSize.
 */
public class BaseListActivity<T> extends BaseActivity implements NetworkListener {
    protected SwipeListView mListView;
    protected List<T> datas = new ArrayList<T>();
    protected BaseAdapter adapter;
    protected Map<String, String> params = new HashMap<String, String>();
    protected int pageSize = 20;
    protected int offset = 0;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    /** True from onLoad until the next reply. */
    private boolean loading;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mListView = (SwipeListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListActivity.this.onRefresh();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            /**
             * offset is the row count before the last page asked for, so datas.size() - offset
             * rows came with it.
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && datas.size() - offset >= pageSize) {
                    loading = true;
                    onLoad();
                }
            }
        });
    }

    /**
     * Every reply ends the page on its way and the pull-down spinner.
     */
    private void replied() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the rows; "暂无数据" replaces an empty list unless the list has a header row, which
     * must stay visible (MyGroupActivity's "所有人", OtherShopActivity's shop head).
     */
    private void showList() {
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(adapter);
        }
        if (mListView.getHeaderViewsCount() == 0) {
            mListView.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        replied();
        showList();
    }

    @Override
    public void onEmpty() {
        replied();
        showList();
    }

    @Override
    public void onResponseError(String msg) {
        replied();
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        replied();
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    /**
     * BaseModel has already opened the login screen.
     */
    @Override
    public void notLogin(String msg) {
    }

    /**
     * Next page starts after the rows already loaded.
     */
    public void onLoad() {
        offset = datas.size();
    }

    /**
     * Starts again from the first page; the subclass requests it after this returns.
     */
    public void onRefresh() {
        offset = 0;
        datas.clear();
        adapter.notifyDataSetChanged();
    }
}
