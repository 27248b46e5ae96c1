/*
 * Static helpers that open links in a browser, the store, mail or the dialer through implicit
 * Intents, classify a link by its prefix, turn a hashtag into a search URL from a string resource,
 * and share a file with text through a chooser. The view, mail and dial starters log and swallow
 * the error when no activity can handle the Uri. For video sharing, getChooserIntent builds its
 * own target list from installed apps and drops some by package name; in every other case it uses
 * the plain system chooser.
 */
package com.seldalin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import com.seldalin.R;

import java.io.File;
import java.util.List;

public class IntentUtils {

    public static final String INTENT_IMAGE_TYPE = "image/*";
    public static final String INTENT_VIDEO_TYPE = "video/*";
    public static final String PREFIX_HASHTAG = "hashtag:";
    protected static final String PREFIX_MAILTO = "mailto:";
    protected static final String PREFIX_TEL = "tel:";
    protected static final String PREFIX_MARKET = "market://";
    public static final String TAG = IntentUtils.class.getSimpleName();

    public static void startWebView(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public static void startPlayStore(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (Exception e) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url.replace(PREFIX_MARKET, context.getString(R.string.play_store_url)))));

            Log.e(TAG, "", e);
        }
    }

    public static void mailTo(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse(url)));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public static void dial(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse(url)));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Prefix checks here are case-sensitive and throw on a null url.
     */
    public static boolean isTel(String url) {
        return url.startsWith(PREFIX_TEL);

    }

    public static boolean isHashTag(String url) {
        return url.startsWith(PREFIX_HASHTAG);
    }

    public static boolean isMailTo(String url) {
        return url.startsWith(PREFIX_MAILTO);
    }

    public static boolean isPlayStore(Context context, String url) {
        return url.startsWith(PREFIX_MARKET)
                || url.startsWith(context.getString(R.string.play_store_url));
    }

    /**
     * Removes every "hashtag:" occurrence, encodes the rest with StringUtils.encode and inserts it
     * into the search URL format; e.g. "hashtag:android" supplies "android" as the format
     * argument.
     */
    public static String resolveHashTag(Context context, String url) {
        url = url.replace(PREFIX_HASHTAG, "");
        url = StringUtils.encode(url);

        return context.getString(R.string.twitter_search_url, url);
    }

    /**
     * mediaPath is a plain file path, not a Uri string; it is wrapped in a File and shared as
     * such.
     */
    public static void startInstagramIntent(Context context, String type, String mediaPath, String text, String activityTitle) {
        File imageFile = new File(mediaPath);
        startShareIntent(context, type, imageFile, text, activityTitle);

    }
    public static void startShareIntent(Context context, String type, File imageFile, String text, String activityTitle){
        Uri uri = Uri.fromFile(imageFile);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = getChooserIntent(context, type, activityTitle, share);
        context.startActivity(chooser);
    }



    private static Intent getChooserIntent(Context context, String type, String activityTitle, Intent share) {
        Intent chooser = null;

        if(INTENT_VIDEO_TYPE.equalsIgnoreCase(type)) {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(new Intent(Intent.ACTION_SEND)
                    .setType(type), 0);
            List<Intent> intentList = CollectionUtils.newArrayList();
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.contains("twitter")) {
                    Intent intent = (Intent) share.clone();
                    intent.setPackage(packageName);
                    intent.setClassName(packageName, resolveInfo.activityInfo.name);

                    Log.i(TAG, "packageName : " + packageName);
                    //Show all intents except twitter
                    intentList.add(intent);
                }
            }

            // createChooser takes one target, and the rest go in EXTRA_INITIAL_INTENTS as extra
            // entries. Example: matching apps A, B and C make C the target and A and B the initial
            // intents.
            if (CollectionUtils.isNotEmpty(intentList)) {
                //the last intent becomes the chooser target
                chooser = Intent.createChooser(intentList.remove(intentList.size() -1), activityTitle);

                //add remaining intents back in
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            }
        }

        if (chooser == null) {
            chooser = Intent.createChooser(share, activityTitle);
        }
        return chooser;
    }
}
