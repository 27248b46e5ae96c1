package com.zenmerex.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.seldalin.util.FragmentUtils;
import com.cyvatec.node.web.WebViewInfo;
import com.zenmerex.android.R;
import com.zenmerex.android.util.IntentExtra;

/**
 * Shows the page of the WebViewInfo found under "extra.web.view.info" in the arguments or the
 * activity's extras. Pulling down reloads the page only when the info has swipe-to-refresh on.
 */
public class WebViewFragment extends BaseFragment {

    private WebViewInfo mWebViewInfo;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebViewInfo = FragmentUtils.getExtras(this).getParcelable(IntentExtra.EXTRA_WEB_VIEW_INFO);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SwipeRefreshLayout refreshLayout = ButterKnife.findById(view, R.id.pull_to_refresh);
        mWebView = ButterKnife.findById(view, R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        refreshLayout.setEnabled(mWebViewInfo.isSwipeToRefreshEnabled());
        refreshLayout.setColorSchemeResources(
                R.color.progress_color, R.color.progress_color, R.color.progress_color, R.color.progress_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }
        });
        // Keeps navigation inside this view and stops the refresh spinner once a page is done.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
            }
        });

        // The view is new each time (the fragment instance is retained), so the page loads again.
        mWebView.loadUrl(mWebViewInfo.getUrl());
    }

    @Override
    public void onDestroyView() {
        // Stops the page (and any media it plays) when the view goes away.
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
