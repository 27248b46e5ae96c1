/*
 * Defines the debug-menu entries, each pairing a string-resource title with its own click action
 * that runs against a CommonActivity. A list row reads getTitleResId for its label, and the menu
 * calls performClick when the entry is chosen; none of the constants here uses the tag name
 * argument. Each action either shows an AlertDialog (the build details or a locale picker) or
 * starts another activity through IntentBuilder. The enum is Parcelable by writing itself as a
 * Serializable value.
 */
package com.zenmerex.android.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldalin.activity.CommonActivity;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.web.WebViewInfo;
import com.zenmerex.android.BuildConfig;
import com.zenmerex.android.R;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.GenericFragmentActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.util.IntentExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum DebugItem implements Parcelable {

    BUILD_DETAIL(R.string.build_info) {

        @Override
        public void performClick(CommonActivity context, String tagName) {
            // Each BuildConfig value goes on its own line with a label, so the dialog shows one
            // fact per line.
            String message = "Type : " + BuildConfig.BUILD_TYPE + "\nFlavor : " + BuildConfig.FLAVOR
                    + "\nBranch : " + BuildConfig.GIT_BRANCH + "\nSHA : " + BuildConfig.GIT_SHA
                    + "\nCreated : " + BuildConfig.BUILD_TIME;
            new AlertDialog.Builder(context).setMessage(message).show();
        }
    },
    LOCALE(R.string.locale) {

        @Override
        public void performClick(final CommonActivity context, String tagName) {
            // Display names are mapped from LOCALES in list order, so a dialog item's position
            // equals its index in LOCALES.
            final List<String> localeNames = CollectionUtils.map(LOCALES, new CollectionUtils.Function<Locale, String>() {
                @Override
                public String apply(Locale locale) {
                    return locale.getDisplayName();
                }
            });
            new AlertDialog.Builder(context).setTitle(R.string.locale)
                .setItems(localeNames.toArray(new String[] { }), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the tapped item's position, and it indexes LOCALES directly
                        // because the names were built in that same order.
                        Locale item = LOCALES.get(which);
                        // Both the JVM default locale and this context's Resources configuration
                        // are changed; updateConfiguration affects only resources loaded after
                        // this point, and nothing here redraws views already on screen.
                        Locale.setDefault(item);
                        Resources resources = context.getResources();
                        Configuration config = resources.getConfiguration();
                        config.locale = item;
                        resources.updateConfiguration(config, resources.getDisplayMetrics());
                    }
                }).show();
        }
    },

    MAINTENANCE_MODE(R.string.maintenance_mode) {
        @Override
        public void performClick(CommonActivity context, String tagName) {
            new IntentBuilder(context, MaintenanceModeActivity.class).startActivity(context);
        }
    },

    FORCE_UPGRADE(R.string.force_upgrade) {
        @Override
        public void performClick(CommonActivity context, String tagName) {
            // The target activity gets a WebViewInfo extra built from the force-upgrade URL and
            // title string resources.
            new IntentBuilder(context, ForceUpgradeActivity.class)
                .with(IntentExtra.EXTRA_WEB_VIEW_INFO,
                    new WebViewInfo(context.getString(R.string.force_upgrade_url),
                        context.getString(R.string.force_upgrade), 0))
                .startActivity(context);
        }
    },

    CATEGORIES(R.string.categories) {
        @Override
        public void performClick(CommonActivity context, String tagName) {
            new GenericFragmentActivity.Builder(context, R.layout.activity_debug_category_list).startActivity(context);
        }
    };

    /**
     * The order of this shared list sets the order of the locale picker, because onClick maps a
     * tapped position back to it by index.
     */
    public static final ArrayList<Locale> LOCALES = CollectionUtils.newArrayList(
            new Locale("en", "EN"),
            new Locale("ar", "AR"),
            new Locale("de", "DE"),
            new Locale("es", "ES"),
            new Locale("fr", "FR"),
            new Locale("it", "IT"),
            new Locale("ja", "JA"),
            new Locale("ko", "KO"),
            new Locale("nl", "NL"),
            new Locale("pt", "PT"),
            new Locale("ru", "RU"),
            new Locale("th", "TH"),
            new Locale("tr", "TR"),
            new Locale("zh", "TW")
    );

    /**
     * Set once by the constructor and read by list rows to label each entry.
     */
    private int mTitleResId;

    DebugItem(int titleResId) {
        mTitleResId = titleResId;
    }

    /**
     * Each constant overrides this with its own action.
     */
    public abstract void performClick(CommonActivity context, String tagName);

    public int getTitleResId() {
        return mTitleResId;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enum serialization stores the constant by name, so reading it back yields the same
        // constant.
        dest.writeSerializable(this);
    }
}
