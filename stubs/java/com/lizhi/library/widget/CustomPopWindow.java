// Stand-in for the com.lizhi.library, which no registry serves; the class comment says what it does.
package com.lizhi.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for com.lizhi.library.widget.CustomPopWindow (the com.lizhi.library, which no registry
 * serves): a PopupWindow shown at the bottom of the screen, made of a bar ("取消", the title, "确定")
 * above the given content view. Either button closes it and then tells the OnPopWindowListener.
 * parentView is the view it was last shown from.
 */
public class CustomPopWindow extends PopupWindow {
    protected View parentView;
    private final TextView titleView;
    private OnPopWindowListener onPopWindowListener;

    public interface OnPopWindowListener {
        void onCancel();

        void onConfirm();
    }

    public CustomPopWindow(Context context, View contentView) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFEEEEEE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(button(context, "取消", false));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button(context, "确定", true));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(contentView);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    private TextView button(Context context, String text, final boolean confirm) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(32, 24, 32, 24);
        button.setTextColor(confirm ? 0xFFE4393C : 0xFF333333);
        button.setOnClickListener(v -> {
            dismiss();
            if (confirm) {
                onPopWindowListener.onConfirm();
            } else {
                onPopWindowListener.onCancel();
            }
        });
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnPopWindowListener(OnPopWindowListener listener) {
        onPopWindowListener = listener;
    }

    public void show(View parent) {
        parentView = parent;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
