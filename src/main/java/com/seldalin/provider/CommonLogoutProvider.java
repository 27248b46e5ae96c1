/*
 * Runs a logout flow. A confirmation dialog comes first. On OK, the subclass creates a loading
 * dialog and starts the logout request with a listener. On success the listener dismisses the
 * loading dialog, clears preferences and restarts the home activity. On failure it dismisses the
 * dialog and calls onLogoutFailed. Subclasses supply the request, the dialog and each follow-up
 * step, and this class fixes their order.
 */
package com.seldalin.provider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.seldalin.R;
import com.seldalin.util.WidgetUtils;

public abstract class CommonLogoutProvider {

    protected interface LogoutListener {
        public void logoutSuccess();

        public void logoutFailed();
    }

    protected abstract void makeLogoutRequest(LogoutListener listener, String tag);

    protected abstract Dialog createLoadingDialog(Context context);

    protected abstract void clearPreferencesAndLogout();

    protected abstract void restartHomeActivity(Context context);

    protected abstract void onLogoutFailed();

    public void logout(final Context context, final String tag) {
        new AlertDialog.Builder(context).setTitle(R.string.logging_out)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading dialog is created before the request starts so that either
                        // listener callback can dismiss it.
                        final Dialog loadingDialog = createLoadingDialog(context);
                        makeLogoutRequest(new LogoutListener() {
                            @Override
                            public void logoutSuccess() {
                                WidgetUtils.dismissDialog(loadingDialog);
                                // Preferences are cleared before the home activity restarts, so
                                // the restarted screen sees the logged-out state.
                                clearPreferencesAndLogout();
                                restartHomeActivity(context);
                            }

                            @Override
                            public void logoutFailed() {
                                WidgetUtils.dismissDialog(loadingDialog);
                                onLogoutFailed();
                            }
                        }, tag);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the confirmation, so no request is made and no loading dialog
                // is created.
                dialog.dismiss();
            }
        }).show();
    }

}
