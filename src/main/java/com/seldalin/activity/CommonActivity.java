/*
 * Base for the app's screens. Each instance registers one receiver with LocalBroadcastManager from
 * onCreate until onDestroy, so a broadcast sent inside the app reaches every open screen. Both
 * setContentView overloads inject ButterKnife views, so injected fields in subclasses are set only
 * once content goes through one of them.
 */
package com.seldalin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.seldalin.util.IntentBuilder;
import com.seldalin.util.analytics.AnalyticsTaggable;

/**
 * Base activity: requests window features before the content, injects views right after
 * setContentView and closes on the local "action.logout" and "action.finish" broadcasts.
 */
public abstract class CommonActivity extends AppCompatActivity implements AnalyticsTaggable {

    /**
     * The receiver's filter holds only these two actions, so onReceive sees nothing else.
     */
    private static final String ACTION_LOGOUT = "action.logout";
    private static final String ACTION_FINISH = "action.finish";

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than logout is finish, because the filter admits no third one.
            if (ACTION_LOGOUT.equals(intent.getAction())) {
                onLogoutBroadcastReceived();
            } else {
                onFinishBroadcastReceived();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate so that window features are requested before any
        // content exists.
        requestWindowFeature();
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_LOGOUT);
        filter.addAction(ACTION_FINISH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a screen that is being
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Called before the content is set, the place for supportRequestWindowFeature.
     */
    protected void requestWindowFeature() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must follow super.setContentView, because the views it binds exist only once
        // the content is set.
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
    }

    /**
     * Screens without a toolbar inherit this null; screens that have one override it.
     */
    public Toolbar getToolbar() {
        return null;
    }

    /**
     * @return The referrer this screen was opened with, or null.
     */
    public String getSourceTag() {
        // getStringExtra returns null when the intent carries no referrer extra.
        return getIntent().getStringExtra(IntentBuilder.EXTRA_REFERRER);
    }

    protected void onLogoutBroadcastReceived() {
        // By default logout just closes the screen; subclasses override to do more or less.
        finish();
    }

    protected void onFinishBroadcastReceived() {
        finish();
    }
}
