/*
 * Extends the base activity's binder. inject lets the parent bind first and then binds the
 * ListView. reset clears the parent's fields and then nulls listView.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class ReSellerChooseGroupActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.ReSellerChooseGroupActivity> extends BaseActivity$$ViewInjector<T>  {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Parent binding comes first so the base views are set before the list.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.listView = null;
    }
}
