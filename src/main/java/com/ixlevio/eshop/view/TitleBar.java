/*
 * Builds four children in the constructor, left to right: the back arrow or icon, the title, a
 * hidden search field and the right text button. The title and the search field each take weight 1
 * with zero width, and setSearchViewVisible swaps one for the other. The left view starts
 * INVISIBLE and appears as soon as it is given an icon or a click listener. The right view's text
 * and click listener are set separately; its text is empty until setRightText.
 */
package com.ixlevio.eshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' title bar, built in code: a left back arrow or icon (hidden until given a click or
 * an icon), the centred title (or a search field), and a right text button.
 */
public class TitleBar extends LinearLayout {
    private TextView leftView;
    private TextView titleView;
    private EditText searchView;
    private TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp rounds to the nearest pixel, so 48dp is 96px at density 2.0.
        setMinimumHeight(dp(48));
        // A fixed, fully opaque background colour set in code.
        setBackgroundColor(0xFFE84C3D);
        leftView = addText("‹", 0);
        leftView.setTextSize(28);
        // INVISIBLE rather than GONE keeps its 56dp minimum width in the row, so the title does
        // not shift when the arrow appears.
        leftView.setVisibility(INVISIBLE);
        titleView = addText("", 1);
        titleView.setTextSize(18);
        searchView = new EditText(context);
        searchView.setSingleLine(true);
        searchView.setTextColor(Color.BLACK);
        searchView.setBackgroundColor(Color.WHITE);
        searchView.setPadding(dp(8), dp(6), dp(8), dp(6));
        searchView.setVisibility(GONE);
        // Same weight-1, zero-width slot as the title, so whichever of the two is visible fills
        // the space between the side buttons.
        addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = addText("", 0);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setMinWidth(dp(56));
        view.setPadding(dp(8), 0, dp(8), 0);
        // Weight 0 means wrap content; a non-zero weight gets width 0 and shares the space left
        // over.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    private int dp(int value) {
        // Adding 0.5f before truncating rounds to the nearest pixel: 56 at density 1.5 gives 84.5,
        // which becomes 84.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(int size) {
        titleView.setTextSize(size);
    }

    public void setFontColor(int color) {
        leftView.setTextColor(color);
        titleView.setTextColor(color);
        rightView.setTextColor(color);
    }

    public void setLeftIcon(int resId) {
        // Removes the arrow glyph so only the drawable shows.
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftIconOnClick(OnClickListener listener) {
        leftView.setOnClickListener(listener);
        // Setting only a listener is enough to show the arrow.
        leftView.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setRightTextViewOnClick(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    /**
     * A disabled button is dimmed and ignores clicks.
     */
    public void setRightTextEnable(boolean enable) {
        rightView.setEnabled(enable);
        // A disabled button is drawn at half opacity.
        rightView.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Puts the search field in the title's place.
     */
    public void setSearchViewVisible() {
        titleView.setVisibility(GONE);
        searchView.setVisibility(VISIBLE);
    }

    public String getSearchContent() {
        return searchView.getText().toString();
    }
}
