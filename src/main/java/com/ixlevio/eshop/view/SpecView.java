package com.ixlevio.eshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Horizontal row of spec (colour or size) radio buttons; one can be checked.
 */
public class SpecView extends RadioGroup {

    public SpecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
