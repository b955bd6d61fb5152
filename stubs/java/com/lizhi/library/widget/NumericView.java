package com.lizhi.library.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for com.lizhi.library.widget.NumericView (the com.lizhi.library, which no registry
 * serves): an EditText for decimal numbers.
 */
public class NumericView extends EditText {

    public NumericView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
