/*
 * Extends the base activity's binder. inject first lets the parent bind its views and then binds
 * the reason EditText. reset clears the parent's fields before nulling reasonView.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class ReFoundActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.ReFoundActivity> extends BaseActivity$$ViewInjector<T>  {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first so the shared base views are set before this class's own
        // field.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.reason_view, "field 'reasonView'");
        target.reasonView = finder.castView(view, R.id.reason_view, "field 'reasonView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.reasonView = null;
    }
}
