/*
 * Gives the shared response handling of CommonResponseUtils its app-specific actions. These are
 * the force upgrade header name, the background check, the force upgrade screen, the maintenance
 * screen, and logout followed by a restart. A single instance is created on the first call to get
 * and reused after that.
 */
package com.zenmerex.android.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.seldalin.util.CommonResponseUtils;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.web.WebViewInfo;
import com.zenmerex.android.R;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.provider.LogoutProvider;

public class ResponseUtils extends CommonResponseUtils {

	public static final String HEADER_FORCE_UPGRADE = "X-Pul-Force-Upgrade";

	@Override
	protected void finishActivitiesAndStartForceUpgradeActivity(Context context) {
		// A local "action.finish" broadcast goes to receivers registered for that action before
		// the full-screen upgrade page opens, with swipe-to-refresh turned off.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action.finish"));
		WebViewInfo webViewInfo = new WebViewInfo(context.getString(
				R.string.force_upgrade_url)).swipeToRefreshEnabled(false).fullscreen();
		// FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context is not an Activity.
		new IntentBuilder(context, ForceUpgradeActivity.class).withFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
				.with(IntentExtra.EXTRA_WEB_VIEW_INFO, webViewInfo).startActivity(context);
	}

	@Override
	protected String getForceUpgradeHeader() {
		return HEADER_FORCE_UPGRADE;
	}

	@Override
	protected boolean isApplicationInBackground() {
		return ApplicationStateHandler.isBackground();
	}

	@Override
	protected void startMaintenanceModeActivity(Context context) {
		new IntentBuilder(context, MaintenanceModeActivity.class).withFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
				.startActivity(context);
	}

	@Override
	protected void logoutAndRestartAuth(Context context) {
		// Preferences are cleared before the home activity restarts, so the restarted flow starts
		// without the old login state.
		LogoutProvider provider = new LogoutProvider();
		provider.clearPreferencesAndLogout();
		provider.restartHomeActivity(context);
	}

	// ====================================
	// Singleton Methods
	// ====================================
	private static ResponseUtils sResponseUtils;

	public static ResponseUtils get() {
		if (sResponseUtils == null) sResponseUtils = new ResponseUtils();
		return sResponseUtils;
	}

}
