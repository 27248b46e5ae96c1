/*
 * Gives the inherited CommonToast base an app-specific look: the overrides return the layout
 * resource and the ids of its icon and text views. The nested enum pairs each toast kind with a
 * text and icon resource and can be passed to the constructor as its CommonToastType.
 */
package com.zenmerex.android.view.widget;

import android.content.Context;

import com.seldalin.view.CommonToastType;
import com.seldalin.view.widget.CommonToast;
import com.zenmerex.android.R;

public class PULToast extends CommonToast {
    public PULToast(Context context, CommonToastType commonToastType) {
        super(context, commonToastType);
    }

    @Override
    protected int getIconViewId() {
        return R.id.icon;
    }

    @Override
    protected int getTextViewId() {
        return R.id.text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_toast;
    }

    public enum ToastType implements CommonToastType {
        INFO(0, R.drawable.ic_success),
        WARNING(0, R.drawable.ic_launcher_app),
        /**
         * Only ALERT carries a string resource; INFO and WARNING pass 0 as their text id.
         */
        ALERT(R.string.general_error, R.drawable.ic_error);
        private final int mTextId;
        private final int mIconId;

        private ToastType(int textId, int iconId) {
            mTextId = textId;
            mIconId = iconId;
        }

        public int getTextId() {
            return mTextId;
        }

        public int getIconId() {
            return mIconId;
        }
    }
}
