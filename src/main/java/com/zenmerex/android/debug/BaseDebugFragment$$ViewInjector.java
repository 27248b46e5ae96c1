/*
 * Binds and unbinds the recycle_view view of a BaseDebugFragment for ButterKnife. inject finds the
 * view in the given source, failing if it is absent, and casts it into mBaseRecycleView. reset
 * sets that field back to null.
 */
package com.zenmerex.android.debug;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmerex.android.R;
import com.zenmerex.android.view.widget.BaseRecycleView;

public class BaseDebugFragment$$ViewInjector<T extends BaseDebugFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycle_view, "field 'mBaseRecycleView'");
        target.mBaseRecycleView = (BaseRecycleView) finder.castView(view, R.id.recycle_view, "field 'mBaseRecycleView'");
    }

    @Override
    public void reset(T target) {
        target.mBaseRecycleView = null;
    }
}
