/*
 * Popup for picking size specs from check boxes, adding new ones and deleting them by long press,
 * with the list saved in ESPreference. initSizes has to run before the add button or the confirm
 * and cancel handlers are used, because they all read mSizes. mSizes and the boxes in
 * radomLinnerLayout share indexes, so each add or removal updates both and then stores the whole
 * list again. On confirm, the full list with checked flags goes to the OnSizeListener. If no box
 * is ticked, a toast is shown and the popup reopens.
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
import com.ixlevio.eshop.bean.SIZE;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.CheckBoxWithPaddingFix;
import com.lizhi.library.widget.CustomPopWindow;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.RadomLinnerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SizePopWindow extends CustomPopWindow {

    private Context mContext;
    private RadomLinnerLayout radomLinnerLayout;
    /**
     * Ordered like the check boxes; getmSizes and getSelectedSizes look entries up by child index.
     */
    private List<SIZE> mSizes;
    private Button addBtn;
    private EditText newColorView;
    private String newSize;
    private OnSizeListener onSizeListener;

    public SizePopWindow(Context context, View view) {
        super(context, view);
        mContext = context;
        radomLinnerLayout = (RadomLinnerLayout) view.findViewById(R.id.radomLL);
        newColorView = (EditText) view.findViewById(R.id.new_color_view);
        addBtn = (Button) view.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newSize = newColorView.getText().toString();
                // The input is emptied before the check, so an empty submission only resets the
                // field.
                newColorView.setText("");
                if (!TextUtils.isEmpty(newSize)) {
                    final SIZE size = new SIZE();
                    size.setSpec_size(newSize);
                    mSizes.add(size);
                    // The complete list is stored after each addition so the preference mirrors
                    // the boxes on screen.
                    ESPreference.getInstance(mContext).setSizes(mSizes.toArray(new SIZE[mSizes.size()]));
                    CheckBoxWithPaddingFix checkBox = new CheckBoxWithPaddingFix(mContext);
                    checkBox.setText(newSize);
                    checkBox.setButtonDrawable(R.drawable.check_box_selector);
                    checkBox.setCompoundDrawablePadding(5);
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.font_black));
                    checkBox.setTextSize(12);
                    checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The "均码" entry is kept; a long press on it is consumed without
                            // removing anything.
                            if (!size.getSpec_size().equals("均码")){
                                // Removing by the captured object rather than by position stays
                                // correct after other boxes have been deleted.
                                mSizes.remove(size);
                                ((ViewManager) v.getParent()).removeView(v);
                                ESPreference.getInstance(mContext).setSizes(mSizes.toArray(new SIZE[mSizes.size()]));
                            }
                            // Returning true consumes the long press, so no click follows and the
                            // box's checked state is unchanged.
                            return true;
                        }
                    });
                    radomLinnerLayout.addView(checkBox);
                }
            }
        });
        setOnPopWindowListener(new CustomPopWindow.OnPopWindowListener() {
            @Override
            public void onCancel() {
                // Checked flags are synced from the boxes even on a plain dismiss.
                getmSizes();
                // With no listener, cancelling never forces the popup back.
                if (onSizeListener != null && getSelectedSizes().size() == 0) {
                    LZToast.getInstance(mContext).showToast("请至少选择一种规格");
                    show(parentView);
                }
            }

            @Override
            public void onConfirm() {
                // temp contains all sizes, ticked or not; the listener reads their checked flags
                // to find the chosen ones.
                List<SIZE> temp = getmSizes();
                if (onSizeListener != null && getSelectedSizes().size() != 0) {
                    onSizeListener.onSizeSelected(temp);
                } else {
                    LZToast.getInstance(mContext).showToast("请至少选择一种规格");
                    show(parentView);
                }
            }

        });
    }

    public void initSizes(List<SIZE> sizes) {
        // Preferences are seeded from the given list while they hold none, so the caller's empty
        // list on a first run is replaced by the fetched one.
        if(ESPreference.getInstance(mContext).getSizes()==null||ESPreference.getInstance(mContext).getSizes().length==0){
            ESPreference.getInstance(mContext).setSizes(sizes.toArray(new SIZE[sizes.size()]));
        }
        // If preferences hold more sizes than were passed, the saved list is used and only its
        // first entry is ticked. For example, 1 passed size against 4 saved shows 4 boxes with the
        // first checked. Otherwise the passed list is used with its own flags.
        if (sizes.size() < ESPreference.getInstance(mContext).getSizes().length) {
            // The fixed-size Arrays.asList result is copied so that later add and remove calls do
            // not throw.
            mSizes = new ArrayList<>(Arrays.asList(ESPreference.getInstance(mContext).getSizes()));
            for (int i = 0; i < mSizes.size(); i++) {
                if (i == 0) {
                    mSizes.get(i).setChecked(true);
                } else {
                    mSizes.get(i).setChecked(false);
                }
            }
        } else {
            // The passed list is kept by reference, so later additions and removals also change
            // the caller's list.
            mSizes = sizes;
        }
        // Removing the old boxes first keeps them index-aligned with mSizes on repeated calls.
        radomLinnerLayout.removeAllViews();
        for (int i = 0; i < mSizes.size(); i++) {
            CheckBoxWithPaddingFix checkBox = new CheckBoxWithPaddingFix(mContext);
            checkBox.setButtonDrawable(R.drawable.check_box_selector);
            checkBox.setCompoundDrawablePadding(5);
            checkBox.setText(mSizes.get(i).getSpec_size());
            checkBox.setTextColor(mContext.getResources().getColor(R.color.font_black));
            checkBox.setTextSize(12);
            final SIZE finalSize = mSizes.get(i);
            checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!finalSize.getSpec_size().equals("均码")){
                        mSizes.remove(finalSize);
                        ((ViewManager) v.getParent()).removeView(v);
                        ESPreference.getInstance(mContext).setSizes(mSizes.toArray(new SIZE[mSizes.size()]));
                    }

                    return true;
                }
            });
            // The box starts in the state stored in the item's checked flag.
            if (mSizes.get(i).isChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            radomLinnerLayout.addView(checkBox);
        }
    }

    /**
     * Returns all sizes in box order and writes each box's state, true or false, into the matching
     * item.
     */
    private List<SIZE> getmSizes() {
        List<SIZE> sizes = new ArrayList<>();
        int chekboxCount = radomLinnerLayout.getChildCount();
        for (int i = 0; i < chekboxCount; i++) {
            CheckBox checkBox = (CheckBox) radomLinnerLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                sizes.add(mSizes.get(i));
                mSizes.get(i).setChecked(true);
            } else {
                sizes.add(mSizes.get(i));
                mSizes.get(i).setChecked(false);
            }
        }
        return sizes;
    }

    /**
     * 返回已选择的尺码
     *
     * @return
     */
    private List<SIZE> getSelectedSizes() {
        List<SIZE> sReturn = new ArrayList<>();
        int chekboxCount = radomLinnerLayout.getChildCount();
        for (int i = 0; i < chekboxCount; i++) {
            CheckBox checkBox = (CheckBox) radomLinnerLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                sReturn.add(mSizes.get(i));
                // Only sets flags to true, so unticked items keep stale flags; the handlers call
                // getmSizes first to reset them.
                mSizes.get(i).setChecked(true);
            }
        }
        return sReturn;
    }

    public void setOnSizeListener(OnSizeListener onSizeListener) {
        this.onSizeListener = onSizeListener;
    }

    /**
     * Called only once at least one box is ticked, with every size and its checked flag.
     */
    public interface OnSizeListener {
        void onSizeSelected(List<SIZE> sizes);
    }
}
