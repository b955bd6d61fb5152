/*
 * Popup for picking colour specs from check boxes, adding new ones and deleting them by long
 * press, with the list saved in ESPreference. initColors must be called before the add button or
 * the confirm and cancel handlers are used, because they all read mColors. The boxes in
 * radomLinnerLayout and mColors are kept at matching indexes, so every add or removal changes both
 * and then writes the whole list back to preferences. On confirm, the full list with each item's
 * checked flag goes to the OnColorListener. If nothing is ticked, a toast is shown and the popup
 * reopens.
 */
package com.ixlevio.eshop.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.COLOR;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.CheckBoxWithPaddingFix;
import com.lizhi.library.widget.CustomPopWindow;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.RadomLinnerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPopWindow extends CustomPopWindow {
    private Context mContext;
    private RadomLinnerLayout radomLinnerLayout;
    /**
     * Holds the same entries in the same order as the check boxes; getmColors and
     * getSelectedColors look items up by child index.
     */
    private List<COLOR> mColors;
    private Button addBtn;
    private EditText newColorView;
    private String newColor;
    private OnColorListener onColorListener;

    public ColorPopWindow(Context context, View view) {
        super(context, view);

        mContext = context;
        radomLinnerLayout = (RadomLinnerLayout) view.findViewById(R.id.radomLL);
        newColorView = (EditText) view.findViewById(R.id.new_color_view);
        addBtn = (Button) view.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newColor = newColorView.getText().toString();
                // The input is cleared before the empty check, so submitting nothing only resets
                // the field.
                newColorView.setText("");
                if (!TextUtils.isEmpty(newColor)) {
                    final COLOR color = new COLOR();
                    color.setSpec_color(newColor);
                    mColors.add(color);
                    // The whole list, including the new entry, is saved at once so the preference
                    // matches what is on screen.
                    ESPreference.getInstance(mContext).setColors(mColors.toArray(new COLOR[mColors.size()]));
                    CheckBoxWithPaddingFix checkBox = new CheckBoxWithPaddingFix(mContext);
                    checkBox.setButtonDrawable(R.drawable.check_box_selector);
                    checkBox.setCompoundDrawablePadding(5);
                    checkBox.setText(newColor);
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.font_black));
                    checkBox.setTextSize(12);
                    checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The "如图" entry cannot be removed; a long press on it does nothing
                            // but still consumes the event.
                            if (!color.getSpec_color().equals("如图")){
                                // Removal uses the captured object rather than an index, so it
                                // stays correct after earlier boxes have been deleted and indexes
                                // have shifted.
                                mColors.remove(color);
                                ((ViewManager) v.getParent()).removeView(v);
                                ESPreference.getInstance(mContext).setColors(mColors.toArray(new COLOR[mColors.size()]));
                            }
                            // Returning true consumes the long press, so no click follows and the
                            // box keeps its checked state.
                            return true;
                        }
                    });
                    radomLinnerLayout.addView(checkBox);
                }
            }
        });

        setOnPopWindowListener(new OnPopWindowListener() {
            @Override
            public void onCancel() {
                // Each item's checked flag is refreshed from the boxes even when the popup is only
                // dismissed.
                getmColors();
                // With no listener set, cancelling never reopens the popup.
                if (onColorListener != null && getSelectedColors().size() == 0) {

                    LZToast.getInstance(mContext).showToast("请至少选择一种规格");
                    // show is called again with the inherited parentView, so the popup stays until
                    // a colour is ticked.
                    show(parentView);
                }
            }

            @Override
            public void onConfirm() {
                // tempColors holds every colour, ticked or not; the listener tells them apart by
                // their checked flags.
                List<COLOR> tempColors = getmColors();
                if (onColorListener != null && getSelectedColors().size() != 0) {
                    onColorListener.onColorSelected(tempColors);
                } else {
                    LZToast.getInstance(mContext).showToast("请至少选择一种规格");
                    show(parentView);
                }
            }
        });
    }

    public void initColors(List<COLOR> colors) {
        // Preferences are seeded from the given list while they hold none, so the caller's empty
        // list on a first run is replaced by the fetched one.
        if(ESPreference.getInstance(mContext).getColors()==null||ESPreference.getInstance(mContext).getColors().length==0){
            ESPreference.getInstance(mContext).setColors(colors.toArray(new COLOR[colors.size()]));
        }
        // When preferences hold more entries than were passed, the saved list is used and only its
        // first entry is ticked. For example, 2 passed colours against 5 saved gives 5 boxes, with
        // the first checked. Otherwise the passed list is used with its own checked flags.
        if (colors.size() < ESPreference.getInstance(mContext).getColors().length) {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList;
            // otherwise the add and remove calls would throw.
            mColors = new ArrayList<COLOR>(Arrays.asList(ESPreference.getInstance(mContext).getColors()));
            for (int i = 0; i < mColors.size(); i++) {
                if (i == 0) {
                    mColors.get(i).setChecked(true);
                } else {
                    mColors.get(i).setChecked(false);
                }
            }
        } else {
            // The caller's list is kept by reference, so adds and removals here change it too.
            mColors = colors;
        }
        // Clearing first keeps the boxes aligned with mColors by index when this method is called
        // again.
        radomLinnerLayout.removeAllViews();
        for (int i = 0; i < mColors.size(); i++) {
            CheckBoxWithPaddingFix checkBox = new CheckBoxWithPaddingFix(mContext);
            checkBox.setButtonDrawable(R.drawable.check_box_selector);
            checkBox.setCompoundDrawablePadding(5);
            checkBox.setText(mColors.get(i).getSpec_color());
            checkBox.setTextColor(mContext.getResources().getColor(R.color.font_black));
            checkBox.setTextSize(12);
            final COLOR finalColor = mColors.get(i);
            checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!finalColor.getSpec_color().equals("如图")){
                        mColors.remove(finalColor);
                        ((ViewManager) v.getParent()).removeView(v);
                        ESPreference.getInstance(mContext).setColors(mColors.toArray(new COLOR[mColors.size()]));
                    }

                    return true;
                }
            });
            // The box starts in the state stored in the item's checked flag.
            if (mColors.get(i).isChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            radomLinnerLayout.addView(checkBox);
        }
    }

    /**
     * Returns every colour in box order and copies each box's state into that item's checked flag,
     * both true and false.
     */
    private List<COLOR> getmColors() {
        List<COLOR> tempColors = new ArrayList<>();
        int chekboxCount = radomLinnerLayout.getChildCount();
        for (int i = 0; i < chekboxCount; i++) {
            CheckBox checkBox = (CheckBox) radomLinnerLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                tempColors.add(mColors.get(i));
                mColors.get(i).setChecked(true);
            } else {
                tempColors.add(mColors.get(i));
                mColors.get(i).setChecked(false);
            }
        }
        return tempColors;
    }

    /**
     * 返回已选择的颜色
     *
     * @return
     */
    private List<COLOR> getSelectedColors() {
        List<COLOR> tempColors = new ArrayList<COLOR>();
        int chekboxCount = radomLinnerLayout.getChildCount();
        for (int i = 0; i < chekboxCount; i++) {
            CheckBox checkBox = (CheckBox) radomLinnerLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                // Flags are only ever set to true here, so unticked items keep their old flag; the
                // handlers call getmColors first to reset them.
                tempColors.add(mColors.get(i));
                mColors.get(i).setChecked(true);
            }
        }
        return tempColors;
    }

    public void setOnColorListener(OnColorListener onColorListener) {
        this.onColorListener = onColorListener;
    }

    /**
     * Called only after at least one box is ticked, with the full list and checked flags set.
     */
    public interface OnColorListener {
        void onColorSelected(List<COLOR> colors);
    }
}
