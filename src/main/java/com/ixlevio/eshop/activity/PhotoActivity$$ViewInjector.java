/*
 * Binds PhotoActivity's pager and page counter fields and wires its back and download buttons,
 * using ButterKnife's Finder on the given view source. reset clears the two field references. Each
 * lookup goes through findRequiredView, so a layout without one of these ids fails with the quoted
 * field or method description.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.view.HackyViewPager;

public class PhotoActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.PhotoActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.current_num_view, "field 'currentView'");
        target.currentView = finder.castView(view, R.id.current_num_view, "field 'currentView'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onBack or onDownLoad once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.download_btn, "method 'onDownLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onDownLoad();
            }
        });
    }

    /**
     * Only the two fields are nulled. The click listeners stay attached to the button views.
     */
    @Override public void reset(T target) {
        target.viewPager = null;
        target.currentView = null;
    }
}
