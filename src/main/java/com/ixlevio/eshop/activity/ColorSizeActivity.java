/*
 * Lets the user pick colours and sizes for a product and returns both lists to the caller. The
 * lists arrive in the "colors" and "sizes" extras. If the stored preference has no colour or size
 * catalogue, that catalogue is fetched, and onResponseSuccess replaces the matching list with the
 * fetched items. Two popups edit the lists and write the checked entries into the summary
 * TextViews. The title-bar button returns both lists as "selectedColors" and "selectedSizes" with
 * RESULT_OK, but only when at least one colour and size pair is checked.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.COLOR;
import com.ixlevio.eshop.bean.SIZE;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.ColorModel;
import com.ixlevio.eshop.model.SizeModel;
import com.ixlevio.eshop.popwindow.ColorPopWindow;
import com.ixlevio.eshop.popwindow.SizePopWindow;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorSizeActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.color_fr)
    LinearLayout colorFr;
    @InjectView(R.id.size_fr)
    LinearLayout sizeFr;
    @InjectView(R.id.colors_view)
    TextView colorsView;
    @InjectView(R.id.sizes_view)
    TextView sizesView;
    private SizeModel sizeModel;
    private List<SIZE> selectedSizes;
    private SizePopWindow sizePopWindow;
    private ColorModel colorModel;
    private List<COLOR> selectedColors;
    private ColorPopWindow colorPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_size);
        // Both extras are read before initView, which hands these lists to the popups.
        selectedColors = (List<COLOR>) getIntent().getExtras().getSerializable("colors");
        selectedSizes = (List<SIZE>) getIntent().getExtras().getSerializable("sizes");
        ButterKnife.inject(this);
        // A request is made only when the cached catalogue is missing; otherwise the lists from
        // the extras are used as they are.
        if (preference.getColors() == null)
        {
            colorModel = new ColorModel(mContext);
            colorModel.get(APIInterface.COLOR_API, null);
            colorModel.setNetworkListener(this);
        }
        if (preference.getSizes() == null)
        {
            sizeModel = new SizeModel(mContext);
            sizeModel.get(APIInterface.SIZE_API, null);
            sizeModel.setNetworkListener(this);
        }
        initView();

        // The summaries are filled only when both lists have entries, since each converter trims
        // the last character of its result.
        if (selectedColors.size() != 0 && selectedSizes.size() != 0)
        {
            colorsView.setText(colorToString(selectedColors));
            sizesView.setText(sizeToString(selectedSizes));
        }
    }

    private void initView() {
        initTitle("颜色尺码");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The combined string is used only to test whether any checked colour meets a
                // checked size, so its separators do not matter here.
                String s = combineColorSize("\\", "\u3001");
                if (TextUtils.isEmpty(s))
                    LZToast.getInstance(mContext).showToast("请至少选择一种规格");
                else
                {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedColors", (Serializable) selectedColors);
                    bundle.putSerializable("selectedSizes", (Serializable) selectedSizes);
                    i.putExtras(bundle);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        });

        // Both popups inflate the same colour popup layout; the size popup differs only in its
        // title.
        View v = getLayoutInflater().inflate(R.layout.layout_color_popwindow, null);
        colorPopWindow = new ColorPopWindow(this, v);
        colorPopWindow.setOnColorListener(new ColorPopWindow.OnColorListener() {
            @Override
            public void onColorSelected(List<COLOR> colors) {
                colorsView.setText("");
                // The list from the popup replaces the whole selection, and the summary is rebuilt
                // from its checked items.
                selectedColors = colors;
                colorsView.setText(colorToString(colors));
            }
        });
        colorPopWindow.initColors(selectedColors);
        colorPopWindow.setTitle("选择颜色");

        View sizeV = getLayoutInflater().inflate(R.layout.layout_color_popwindow, null);
        sizePopWindow = new SizePopWindow(this, sizeV);
        sizePopWindow.initSizes(selectedSizes);
        sizePopWindow.setOnSizeListener(new SizePopWindow.OnSizeListener() {

            @Override
            public void onSizeSelected(List<SIZE> sizes) {
                sizesView.setText("");
                selectedSizes = sizes;
                sizesView.setText(sizeToString(sizes));
            }
        });
        sizePopWindow.setTitle("选择尺寸");
    }

    @OnClick(R.id.color_fr)
    public void onColorClick()
    {
        colorPopWindow.show(colorFr);
    }

    @OnClick(R.id.size_fr)
    public void OnSizeClick()
    {
        sizePopWindow.show(sizeFr);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(APIInterface.COLOR_API)) {
            // The fetched catalogue becomes the selection and replaces the list from the extras;
            // the popup is re-initialised with it so both hold the same list.
            selectedColors = new ArrayList<COLOR>(Arrays.asList(colorModel.getColors()));
            colorPopWindow.initColors(selectedColors);
        } else if (url.contains(APIInterface.SIZE_API)) {
            selectedSizes = new ArrayList<SIZE>(Arrays.asList(sizeModel.getSizes()));
            sizePopWindow.initSizes(selectedSizes);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    /**
     * Appends each checked colour's spec_color followed by "、" and then cuts the last character,
     * the trailing separator. For example, with red and blue checked and white unchecked the
     * result is "red、blue".
     */
    private String colorToString(List<COLOR> colors)
    {
        String s = "";
        for (int i = 0; i < colors.size(); i++)
        {
            if(colors.get(i).isChecked())
            {
                if (i < colors.size())
                    s += colors.get(i).getSpec_color() + "\u3001";
                else
                    s += colors.get(i).getSpec_color();
            }

        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * Uses the same scheme for sizes: with S and L checked the result is "S、L".
     */
    private String sizeToString(List<SIZE> sizes)
    {
        String s = "";
        for (int i = 0; i < sizes.size(); i++)
        {
            if(sizes.get(i).isChecked())
            {
                if (i < sizes.size())
                    s += sizes.get(i).getSpec_size() + "\u3001";
                else
                    s += sizes.get(i).getSpec_size();
            }
        }
        return s.substring(0, s.length() - 1);
    }

    private String combineColorSize(String splitItem, String splitSub)
    {
        // A null or empty list on either side gives null, which TextUtils.isEmpty treats as empty;
        // with nothing checked on either side the result is "".
        if (selectedColors == null || selectedColors.size() == 0 || selectedSizes == null || selectedSizes.size() == 0)
            return null;
        
        // Pairs every checked colour with every checked size as colour, splitItem, size. splitSub
        // follows a pair unless that pair's size is at the last index of selectedSizes.
        String s = "";
        for (int i = 0; i < selectedColors.size(); i++)
        {
            for (int j = 0; j < selectedSizes.size(); j++)
            {
                if (!selectedColors.get(i).isChecked() || !selectedSizes.get(j).isChecked())
                    continue;
                if (j < selectedSizes.size() - 1)
                    s += selectedColors.get(i).getSpec_color() + splitItem + selectedSizes.get(j).getSpec_size() + splitSub;
                else
                    s += selectedColors.get(i).getSpec_color() + splitItem + selectedSizes.get(j).getSpec_size();
            }
        }
        return s;
    }
}
