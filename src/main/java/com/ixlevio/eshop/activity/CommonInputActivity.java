/*
 * Base screen for editing a single text value. onCreate reads "content", "hint" and "title" from
 * the extras but sets no layout. A later setContentView call binds contentView and applies the
 * hint and any existing content, and text changes keep content current. Response errors are shown
 * as a toast; the other network callbacks do nothing.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.lizhi.library.widget.LZToast;

public class CommonInputActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.content_view)
    EditText contentView;
    protected String hint;
    protected String content;
    protected String title;
    protected boolean saveSuccesss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before any layout is set, so setContentView must come after this
        // onCreate for initView to see hint and content; this class never calls it itself.
        Bundle extras = getIntent().getExtras();
        content = extras.getString("content");
        hint = extras.getString("hint");
        title = extras.getString("title");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        contentView.setHint(hint);
        contentView.addTextChangedListener(new EditInputTextListener());
        if (!TextUtils.isEmpty(content))
        {
            contentView.setText(content);
            // Puts the cursor at the end of the prefilled text.
            contentView.setSelection(content.length());
        }
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // Keeps the protected content field equal to the box's text for any code that reads it
        // later.
        content = contentView.getText().toString();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {

    }
}
