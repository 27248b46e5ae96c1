package com.zenmerex.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldalin.util.ResourceUtils;

/**
 * A dialog with a progress spinner next to a message. Its views are built in code.
 */
public class ProgressDialog extends Dialog {

    private final String mMessage;
    private final Integer mColor;

    /**
     * The spinner keeps the theme's color.
     */
    public ProgressDialog(Context context, String message) {
        super(context);
        mMessage = message;
        mColor = null;
    }

    /**
     * @param color A color value (not a resource id) used to tint the spinner.
     */
    public ProgressDialog(Context context, String message, int color) {
        super(context);
        mMessage = message;
        mColor = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) ResourceUtils.dpToPixels(16);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        if (mColor != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
        }
        layout.addView(progressBar);

        TextView messageView = new TextView(getContext());
        messageView.setText(mMessage);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);

        setContentView(layout);
    }
}
