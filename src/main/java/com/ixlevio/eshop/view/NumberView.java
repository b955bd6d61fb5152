/*
 * Builds its three cells in the constructor, each a TextView made by button(); the middle one
 * starts at "1". Each click reads the current number back from that text, writes the new number,
 * and only then calls the listener with it, so the listener sees the stored value and may
 * overwrite it. Increasing has no upper bound.
 */
package com.ixlevio.eshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker "－ [n] ＋". The number lives in the middle TextView: getNumber reads it, so a
 * listener that writes another value into that view (both callbacks pass it) changes the number.
 * Decreasing stops at 1.
 */
public class NumberView extends LinearLayout {

    /**
     * The only store of the number; getNumber and setNumber both go through its text.
     */
    private TextView numberText;
    private OnNumberButtonClickListener listener;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView decrease = button("－");
        numberText = button("1");
        numberText.setBackgroundColor(Color.WHITE);
        // 40dp minimum width keeps the middle cell from shrinking around short numbers.
        numberText.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        TextView increase = button("＋");
        addView(decrease);
        addView(numberText);
        addView(increase);
        decrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the text on every click, so values from setNumber or
                // from a listener count.
                int number = getNumber();
                // At 1 or below the click is ignored and the listener is not called. Example: 2
                // becomes 1, and a further tap does nothing.
                if (number <= 1)
                    return;
                setNumber(number - 1);
                if (listener != null)
                    listener.onDecreaseButtonClick(numberText, number - 1);
            }
        });
        increase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 9 becomes 10, and the listener receives 10.
                int number = getNumber() + 1;
                setNumber(number);
                if (listener != null)
                    listener.onIncreaseButtonClick(numberText, number);
            }
        });
    }

    private TextView button(String text) {
        TextView textView = new TextView(getContext());
        // 8dp converted to pixels, with half that above and below. At density 2.0 this gives 16px
        // at the sides and 8px at the top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.LTGRAY);
        textView.setText(text);
        return textView;
    }

    public int getNumber() {
        return Integer.parseInt(numberText.getText().toString());
    }

    public void setNumber(int number) {
        // Writes the decimal form that getNumber parses back.
        numberText.setText("" + number);
    }

    public void setListener(OnNumberButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnNumberButtonClickListener {
        void onIncreaseButtonClick(View v, int number);

        void onDecreaseButtonClick(View v, int number);
    }
}
