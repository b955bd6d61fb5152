package com.ixlevio.eshop.view;

import android.content.Context;
import android.widget.CheckBox;

/**
 * CheckBox used for the spec boxes. Since Android 4.2 the framework itself keeps the text clear of
 * a custom button drawable, so no padding correction is needed here.
 */
public class CheckBoxWithPaddingFix extends CheckBox {

    public CheckBoxWithPaddingFix(Context context) {
        super(context);
    }
}
