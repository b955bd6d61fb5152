/*
 * Shows up to nine PIC images as square cells in a grid, using one column for a single picture,
 * two columns for two and three otherwise. Each cell's side is computed from the screen width less
 * the gaps between columns. Once an image finishes loading, the view's bitmap is cut to that
 * square. Each ViewHolder remembers which picture its cell last requested, so rebinding the same
 * picture does not start a new load.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.PIC;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 显示图片
 */
public class PicGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Gap between cells in dip. It is converted to pixels on every bind and counted column + 1
     * times, once on each side of every column.
     */
    private int horizontalSpace = 10;
    private List<PIC> pics;
    /**
     * Taken from the list size once, in the constructor. Later changes to the list are not seen,
     * and a null list leaves it at 0, so no cells are shown.
     */
    private int count;

    public PicGridViewAdapter(Context mContext, List<PIC> pics) {
        this.mContext = mContext;
        this.pics = pics;
        if (pics != null)
            this.count = pics.size();
    }

    @Override
    public int getCount() {
        // Capped at nine cells. A list of 12 pictures shows only its first nine.
        return count < 9 ? count : 9;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers cannot use the
        // adapter to look up a cell's picture or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_image, null);
            viewHodler = new ViewHolder();
            viewHodler.imageView = (LZImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        int column = getColumn();
        // Worked example: screen width 1080 px, 10 dip converting to 30 px, and count 4, which
        // gives 3 columns. The side is (1080 - 4 * 30) / 3 = 320 px.
        final int imageWidth = (LZUtils.getScreenWidth(mContext) - (column + 1) * LZUtils.dipToPix(mContext, horizontalSpace)) / column;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        viewHodler.imageView.setLayoutParams(layoutParams);
        // Loading starts while the view has no drawable or was bound to another picture. A view
        // that already shows this picture is not asked to load it again.
        if (viewHodler.imageView.getDrawable() == null || !pics.get(position).getPic().equals(viewHodler.pic)) {
            // The URI is recorded before loading starts, so a rebind of this cell to the same
            // picture skips the reload even while the load is still running.
            viewHodler.pic = pics.get(position).getPic();
            viewHodler.imageView.dislayImageWithListener(pics.get(position).getPic(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ImageView imageView = (ImageView) view;
                    // The bitmap is taken from the view's current drawable and cut to the computed
                    // square, then replaces the drawable. The side comes from imageWidth as
                    // captured for this bind.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    LZUtils.getInstance(mContext);
                    Bitmap cutBitmap = LZUtils.cutterBitmap(bitmap, imageWidth, imageWidth);
                    imageView.setImageBitmap(cutBitmap);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        return convertView;
    }

    /**
     * Counts 1 and 2 give that many columns, and every other count gives 3, including 0 and counts
     * above nine. Because getCount is 0 for an empty list, no cell is laid out with that count.
     */
    public int getColumn() {
        int tempColumn = 3;
        switch (count) {
            case 1:
                tempColumn = 1;
                break;
            case 2:
                tempColumn = 2;
                break;
            case 3:
                tempColumn = 3;
                break;
            case 4:
                tempColumn = 3;
                break;
            case 5:
                tempColumn = 3;
                break;
            case 6:
                tempColumn = 3;
                break;
            case 7:
                tempColumn = 3;
                break;
            case 8:
                tempColumn = 3;
                break;
            case 9:
                tempColumn = 3;
                break;
            default:
                tempColumn = 3;
        }
        return tempColumn;
    }

    /**
     * pic holds the URI most recently requested for this cell and is compared in getView to decide
     * whether to load again.
     */
    protected class ViewHolder {
        protected LZImageView imageView;
        protected String pic;

    }

}
