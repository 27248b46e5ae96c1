/*
 * Shows a maintenance screen with the action bar hidden and a retry button that checks the server
 * again. Each retry shows a progress dialog and sends a MeRequest. Success dismisses the dialog
 * and finishes the activity, while an error only dismisses the dialog so the user can try again.
 */
package com.zenmerex.android.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.seldalin.util.ResourceUtils;
import com.seldalin.util.WidgetUtils;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.StatusResponse;
import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.http.request.MeRequest;
import com.zenmerex.android.util.ProgressDialogBuilder;

public class MaintenanceModeActivity extends BaseToolbarActivity {

    @InjectView(R.id.retry_button)
    ButtonRectangle mRetryButton;

    private MeRequest mMeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_maintenance);

        // This request is created once and reused by every retry click.
        mMeRequest = new MeRequest();

        final Resources res = this.getResources();
        // Set the button text size
        final float textSize = res.getDimension(R.dimen.text_large);
        // The dimension is already in pixels, so the unit is set to px to avoid scaling it a
        // second time.
        mRetryButton.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ResourceUtils.resetStatusBarColor(this.getWindow(), res);
        // Title and up navigation are both turned off through the hooks below, and the bar is then
        // hidden entirely. setContentView must run first, since it installs the action bar.
        getSupportActionBar().hide();
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @OnClick(R.id.retry_button)
    public void onRetryClicked(View v) {
        // Show a progress dialog while the request is running
        final Dialog progressDialog = new ProgressDialogBuilder().setMessage(R.string.loading).setColor(R.color.progress_color).show(this);
        mMeRequest.get(new OnResponseListener<StatusResponse>() {
            @Override
            public void onResponseSuccess(StatusResponse response) {
                WidgetUtils.dismissDialog(progressDialog);
                MaintenanceModeActivity.this.finish();
            }

            @Override
            public void onResponseError(StatusResponse response) {
                WidgetUtils.dismissDialog(progressDialog);
            }
        });
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_MAINTENANCE_VIEW;
    }
}
