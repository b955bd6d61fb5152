/*
 * Fetches categories by GET, stores the success array as CATEGORY objects and can list their
 * names.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.CATEGORY;

import java.util.Map;

import org.json.JSONArray;

public class MajorCategoryModel extends BaseModel<CATEGORY> {

    private CATEGORY[] categories;

    public MajorCategoryModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> params) {
        super.get(url, params);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {
        JSONArray categoryJSON=(JSONArray)data;
        // Replaced on each success; data that is not a JSON array fails the cast above and keeps
        // the previous categories.
        categories=gson.fromJson(categoryJSON.toString(),CATEGORY[].class);

    }

    @Override
    protected void onEmpty() {

    }

    @Override
    protected void notLogin(String msg) {

    }

    @Override
    protected void onResponseError(String msg) {

    }

    public CATEGORY[] getCategories(){
        return categories;
    }

    /**
     * Names in category order, e.g. three categories give a three-element array; before any
     * success categories is null and this throws NullPointerException.
     */
    public String[] getCategoryStr(){
        String[] temp=new String[categories.length];
        for(int i=0;i<categories.length;i++){
            temp[i]=categories[i].getName();
        }
        return temp;
    }
}
