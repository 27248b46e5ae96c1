/*
 * Puts the subclass layout inside a SwipeRefreshLayout built in code, with this fragment as its
 * refresh listener. It runs onRefresh once when the activity is created without saved state.
 * onRefreshFinished and startRefreshAnimation do nothing until the wrapper exists.
 */
package com.seldalin.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * Base fragment class that wraps a pull to refresh view
 */
public abstract class CommonRefreshFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener {
  private SwipeRefreshLayout mSwipeRefreshLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The pull gesture is blocked when either the subclass hook or the layout's own check says the
    // content can still scroll up.
    mSwipeRefreshLayout = new SwipeRefreshLayout(getActivity()) {
      @Override
      public boolean canChildScrollUp() {
        return CommonRefreshFragment.this.canChildScrollUp() || super.canChildScrollUp();
      }
    };
    mSwipeRefreshLayout.addView(view);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    setColorSchemeResources(mSwipeRefreshLayout);

    return mSwipeRefreshLayout;
  }

  protected void setColorSchemeResources(SwipeRefreshLayout refreshLayout) {
  }

  protected boolean canChildScrollUp() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (shouldRefresh(savedInstanceState)) {
      onRefresh();
    }
  }

  protected boolean shouldRefresh(Bundle savedInstanceState) {
    // After a restore the bundle is non-null, so no automatic refresh runs.
    return savedInstanceState == null;
  }

  protected void onRefreshFinished() {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public void startRefreshAnimation() {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
  }
}
