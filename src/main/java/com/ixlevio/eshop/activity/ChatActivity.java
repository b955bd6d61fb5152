/*
 * Shows the stored conversation with one chat account as plain text rows and sends new text
 * messages to it. onCreate stops before any view is set unless both an app user and a chat session
 * exist; otherwise it turns every stored message of the conversation into a row in lines, which
 * backs the list's ArrayAdapter. send builds a text message, adds it to the local conversation,
 * hands it to the chat manager and appends its row at once, so the list never waits for delivery.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixlevio.eshop.R;
import com.lizhi.library.widget.LZToast;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat with the account of the "userId" extra. When goods extras are given, every
 * message sent here carries that goods as attributes.
 */
public class ChatActivity extends BaseActivity {
    private String userId;
    private EditText contentView;
    private EMConversation conversation;
    /**
     * Backing list of adapter; rows are appended here and notifyDataSetChanged then redraws the
     * list.
     */
    private List<String> lines = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chat needs an app user with a chat session.
        if (preference.getUser() == null || !EMChat.getInstance().isLoggedIn()) {
            LZToast.getInstance(mContext).showToast("请先登录");
            finish();
            // Returning matters: the rest of onCreate reads preference.getUser() and the chat
            // manager, which the check above found missing.
            return;
        }
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        initTitle("聊天");
        contentView = (EditText) findViewById(R.id.content_view);
        // The conversation is keyed by the other account's id, and its stored messages become the
        // first rows.
        conversation = EMChatManager.getInstance().getConversation(userId);
        for (EMMessage message : conversation.getAllMessages()) {
            lines.add(toLine(message));
        }
        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * "我" for own messages, else the sender's account, then the text.
     */
    private String toLine(EMMessage message) {
        // The sender is compared with the app user's id, so a message from that same id reads, for
        // example, "我：hello".
        String from = preference.getUser().getId().equals(message.getFrom()) ? "我" : message.getFrom();
        return from + "：" + ((TextMessageBody) message.getBody()).getMessage();
    }

    private void send() {
        String content = contentView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            LZToast.getInstance(mContext).showToast("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new TextMessageBody(content));
        // setReceipt names the receiving account, the same id the conversation was opened with.
        message.setReceipt(userId);
        String goodsId = getIntent().getStringExtra("goods_id");
        // Goods attributes are added only when goods_id was passed; name and picture are then
        // copied as the extras hold them.
        if (goodsId != null) {
            message.setAttribute("goods_id", goodsId);
            message.setAttribute("goods_name", getIntent().getStringExtra("goods_name"));
            message.setAttribute("goods_image", getIntent().getStringExtra("goods_pic"));
        }
        // The message joins the local conversation before it is sent, and the send callbacks below
        // do nothing, so the row is added whatever the outcome.
        conversation.addMessage(message);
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
        lines.add(toLine(message));
        adapter.notifyDataSetChanged();
        // Clearing the field means a second tap without new text hits the empty-content check.
        contentView.setText("");
    }
}
