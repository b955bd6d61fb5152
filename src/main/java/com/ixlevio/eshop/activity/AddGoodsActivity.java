/*
 * Offers two ways to add goods to the shop passed under the "shop" extra, and reports the chosen
 * way to the caller as an integer "type" extra with RESULT_OK. Choosing own goods opens
 * PublishGoodsActivity with type 0 and the shop. This screen finishes with type 0 only when that
 * screen returns RESULT_OK. Choosing supplier goods finishes at once with type 1.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;

public class AddGoodsActivity extends BaseActivity {

    private SHOP shop;

    @InjectView(R.id.self_goods_view)
    RelativeLayout selfGoodsView;
    @InjectView(R.id.goods_supplier_view)
    RelativeLayout goodsSupplierView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        // The launching intent must carry extras with a "shop" entry; with no extras at all,
        // getExtras() returns null and this line throws.
        shop=(SHOP)getIntent().getExtras().getSerializable("shop");
        ButterKnife.inject(this);
        initView();
    }
    private void initView(){
        initTitle("添加商品");
    }

    @OnClick(R.id.self_goods_view)
    public void onAddSelfGoodsClick(){
        Intent intent=new Intent(mContext,PublishGoodsActivity.class);
        intent.putExtra("type",0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop",shop);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.goods_supplier_view)
    public void goodsFromSupplierClick(){
        Intent intent=new Intent();
        intent.putExtra("type",1);
        setResult(RESULT_OK,intent);
        this.finish();
    }

    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            Intent intent=new Intent();
            intent.putExtra("type",0);
            setResult(RESULT_OK,intent);
            this.finish();
        }
    }

}
