/*
 * Shows toasts of a given type and keeps only the latest one on screen. Each new toast cancels the
 * previous one before it is stored. It is then shown only while the app is not in the background.
 * The network error toast uses a one-off type with the network error text and the error icon.
 */
package com.zenmerex.android.util;

import android.widget.Toast;

import com.seldalin.view.CommonToastType;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;
import com.zenmerex.android.view.widget.PULToast;

public class PULToastUtils {

    /**
     * Holds the most recent toast even if it was never shown, so the next call still cancels it.
     */
    static Toast sLatestToast;

    public static void showInfoToast() {
        showToast(PULToast.ToastType.INFO);
    }

    public static void showErrorToast() {
        showToast(PULToast.ToastType.ALERT);
    }

    public static void showNetworkErrorToast() {
        showToast(new CommonToastType() {

            @Override
            public int getTextId() {
                return R.string.network_error;
            }

            @Override
            public int getIconId() {
                return R.drawable.ic_error;
            }

        });
    }

    public static void showToast(CommonToastType toastType) {
        PULToast toast = new PULToast(PULApplication.getContext(), toastType);
        show(toast);
    }

    private static void show(PULToast toast) {
        if (sLatestToast != null) {
            sLatestToast.cancel();
        }

        sLatestToast = toast;

        // A toast created while the app is in the background is stored but never shown.
        if (!ApplicationStateHandler.isBackground()) {
            toast.show();
        }
    }
}
