/*
 * Fluent builder that collects a message resource, a cancelable flag and an optional colour
 * resource, then creates and shows a ProgressDialog. Each setter returns the builder so calls can
 * be chained before show.
 */
package com.zenmerex.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.zenmerex.android.view.widget.ProgressDialog;

public class ProgressDialogBuilder {

    public final String TAG = getClass().getSimpleName();

    private int mMessageResId;
    private boolean mCancelable;
    private int mColorResId;

    public ProgressDialogBuilder setMessage(int messageResId) {
        mMessageResId = messageResId;
        return this;
    }

    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public ProgressDialogBuilder setColor(int colorResId) {
        mColorResId = colorResId;
        return this;
    }

    public Dialog show(Context context) {
        ProgressDialog progressDialog;
        // A colour id of 0 means no colour was set, since that is the field default, so the
        // default-colour constructor is used.
        if (mColorResId == 0) {
            // The message id must be set; the default 0 is not a valid resource id and makes
            // getString throw.
            progressDialog = new ProgressDialog(context, context.getString(mMessageResId));
        } else {
            progressDialog = new ProgressDialog(context, context.getString(mMessageResId),
                    context.getResources().getColor(mColorResId));
        }
        progressDialog.setCancelable(mCancelable);

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // Showing is skipped for a finishing activity, and any exception from show is logged. In
        // both cases the dialog is still returned, unshown.
        if (activity != null && !activity.isFinishing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

        return progressDialog;
    }

}
