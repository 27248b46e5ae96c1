/*
 * Base fragment that inflates the layout a subclass names, binds its views with ButterKnife and
 * calls onViewLayout once after the first layout pass of each new view. Instances are retained
 * unless shouldRetainInstance returns false. The global-layout listener added in onViewCreated is
 * removed on that first pass, or in onDestroyView if the pass never came; the bindings are reset
 * in onDestroyView too.
 */
package com.seldalin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.seldalin.activity.CommonActivity;
import com.seldalin.util.analytics.AnalyticsTaggable;

/**
 * Base Fragment class with simplified methods
 */
public abstract class CommonFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener, AnalyticsTaggable {
  public final String TAG = getClass().getSimpleName();

  public void onNewIntent(Intent intent) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(shouldRetainInstance());
  }

  protected boolean shouldRetainInstance() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root's layout_ attributes are not applied; the returned
    // view is attached by the fragment machinery.
    return inflater.inflate(getLayoutId(), null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    view.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
    getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  protected abstract int getLayoutId();

  public CommonActivity getBaseActivity() {
    // The cast throws if the host activity is not a CommonActivity.
    return (CommonActivity) getActivity();
  }

  public Toolbar getToolbar() {
    return getBaseActivity().getToolbar();
  }


  @Override
  public void onGlobalLayout() {
    getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    onViewLayout();
  }

  protected void onViewLayout() {

  }

  public int getTitleId() {
    return 0;
  }

  public int getIconResId() {
    return 0;
  }
}
