/*
 * Writes one text message and sends it separately to each seller chosen in ChatGroupActivity,
 * using the Easemob chat SDK. onCreate sets the layout; the overridden setContentView then binds
 * the views and wires the title bar before the seller list is read from the "selectedId" extra.
 * The typed text is mirrored into content as it changes, and send reads only that field. After
 * sending, the screen returns RESULT_OK so the picking screen closes too.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SELLER;
import com.lizhi.library.widget.LZToast;

import java.util.List;

public class ChatGroupSendActivity extends BaseActivity {
    @InjectView(R.id.content_view)
    EditText contentView;
    private String content;

    private List<SELLER> selectedSellers;
    protected boolean saveSuccesss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_send);
        selectedSellers = (List<SELLER>) getIntent().getExtras().getSerializable("selectedId");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must run before initView, because initView uses contentView and titleBar.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        initTitle("群发消息");
        titleBar.setRightText("发送");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        contentView.addTextChangedListener(new EditInputTextListener());
        if (!TextUtils.isEmpty(content))
        {
            contentView.setText(content);
            contentView.setSelection(content.length());
        }
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // Keeps content in step with the box, so send checks the latest text without reading the
        // view.
        content = contentView.getText().toString();
    }

    public void send()
    {
        // Empty or never-typed text only shows a prompt; nothing is sent and the screen stays
        // open.
        if (TextUtils.isEmpty(content))
            LZToast.getInstance(mContext).showToast("请输入内容");
        else
        {
            for(int i=0;i<selectedSellers.size();i++) {
                // The seller id is the conversation key and also the receipt below, so each seller
                // gets a separate one-to-one Chat message rather than a group message.
                EMConversation conversation = EMChatManager.getInstance().getConversation(selectedSellers.get(i).getId());
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.setChatType(EMMessage.ChatType.Chat);
                TextMessageBody txtBody = new TextMessageBody(content);
                message.addBody(txtBody);
                message.setReceipt(selectedSellers.get(i).getId());
                // The goods attributes are sent empty, while the member attributes carry the
                // recipient seller's id, name and avatar.
                message.setAttribute("goods_name","");
                message.setAttribute("goods_image","");
                message.setAttribute("goods_id", "");
                message.setAttribute("member_id", selectedSellers.get(i).getId());
                message.setAttribute("member_name", selectedSellers.get(i).getName());
                message.setAttribute("member_avatar", selectedSellers.get(i).getAvatar());
                // Adding the message to the local conversation before sending makes it appear in
                // that chat's history.
                conversation.addMessage(message);
                // The callbacks do nothing, so failures are not reported and the loop does not
                // wait for delivery.
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
            // RESULT_OK is set once every send call has been made, whatever their outcome.
            contentView.setText("");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
