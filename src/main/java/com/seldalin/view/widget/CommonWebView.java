/*
 * A WebView with just the two constructors, so it can be made in code or inflated from a layout
 * with its attributes.
 */
package com.seldalin.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
