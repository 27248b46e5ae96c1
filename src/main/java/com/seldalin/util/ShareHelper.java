/*
 * Turns either an in-memory bitmap or a file downloaded from a URL into a temporary file on
 * external storage, and hands it to a ShareListener. share picks the route: a non-null bitmap
 * wins, otherwise the URL is used. Both routes call onShareBegin on the caller's thread and do the
 * file work on AsyncRunner's background pool. They then report onShare or onShareFailed on the
 * main thread, depending only on whether the temporary file exists at that point. Each created
 * file is marked for deletion when the VM exits.
 */
package com.seldalin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.seldalin.util.concurrency.AsyncOperation;
import com.seldalin.util.concurrency.AsyncRunner;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.Header;

public class ShareHelper {

    public static final String TAG = ShareHelper.class.getSimpleName();
    /**
     * Used as the createTempFile prefix, which must be at least three characters or createTempFile
     * throws IllegalArgumentException.
     */
    public static final String APP_PREFIX = "share";

    /**
     * When bitmap is non-null, url and mimeType are ignored and the listener gets
     * IntentUtils.INTENT_IMAGE_TYPE instead of mimeType.
     */
    public static void share(final Context context, final SyncHttpClient httpClient, final ShareListener listener, Bitmap bitmap, String url, String mimeType) {
        if (bitmap != null) {
            shareBitmap(context, bitmap, listener);
        } else {
            shareUrl(context, httpClient, url, listener, mimeType);
        }
    }

    /**
     * A null bitmap fails at once on the caller's thread, without onShareBegin. Otherwise
     * onShareBegin comes first, and exactly one of onShare or onShareFailed follows later on the
     * main thread.
     */
    public static void shareBitmap(final Context context, final Bitmap bitmap, final ShareListener listener) {
        if (bitmap == null) {
            if (listener != null)
                listener.onShareFailed();
            return;
        }
        if (listener != null)
            listener.onShareBegin();

        AsyncRunner.submit(new AsyncOperation<File>() {
            @Override
            public File doInBackground() {
                File tempFile = null;
                try {
                    // If getTempFile throws, tempFile stays null and runOnUiThread reports
                    // failure.
                    tempFile = getTempFile(context, "jpg");
                    OutputStream outStream = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.close();

                } catch (IOException e) {
                    LoggerUtils.e(TAG, "", e);
                } finally {

                    // deleteOnExit only schedules removal at VM exit, so the file is still there
                    // for the listener to use.
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.deleteOnExit();
                    }
                }

                return tempFile;
            }

            @Override
            public void runOnUiThread(File tempFile) {
                if (listener != null) {
                    if (tempFile != null && tempFile.exists()) {
                        LoggerUtils.i(TAG, "File path : " + tempFile.getAbsolutePath());
                        listener.onShare(tempFile, IntentUtils.INTENT_IMAGE_TYPE);
                    } else {
                        listener.onShareFailed();
                    }
                }
            }
        });
    }


    /**
     * An empty URL fails immediately, without onShareBegin. Otherwise the callback order is the
     * same as in shareBitmap, with mimeType passed through unchanged.
     */
    public static void shareUrl(final Context context, final SyncHttpClient httpClient, final String shareUrl, final ShareListener listener, final String mimeType) {
        if (StringUtils.isEmpty(shareUrl)) {
            if (listener != null)
                listener.onShareFailed();
            return;
        }

        if (listener != null)
            listener.onShareBegin();

        AsyncRunner.submit(new AsyncOperation<File>() {
            @Override
            public File doInBackground() {
                File tempFile = null;
                try {
                    // The temp file's suffix ends with whatever extension
                    // StringUtils.getFileExtension takes from the URL.
                    tempFile = getTempFile(context, StringUtils.getFileExtension(shareUrl));
                    // The request is issued from the pool thread through a SyncHttpClient, which
                    // runs it on that thread. The file's existence is therefore settled before
                    // doInBackground returns.
                    httpClient.get(context, shareUrl, new FileAsyncHttpResponseHandler(tempFile) {

                        @Override
                        public void onSuccess(int i, Header[] headers, File file) {
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                            file.delete();
                        }
                    });
                } catch (IOException e) {
                    LoggerUtils.e(TAG, "", e);
                } finally {

                    if (tempFile != null && tempFile.exists()) {
                        tempFile.deleteOnExit();
                    }
                }

                return tempFile;
            }

            @Override
            public void runOnUiThread(File tempFile) {
                if (listener != null) {
                    // A failed download has deleted the file that createTempFile made.
                    if (tempFile != null && tempFile.exists()) {
                        LoggerUtils.i(TAG, "File path : " + tempFile.getAbsolutePath());
                        listener.onShare(tempFile, mimeType);
                    } else {
                        listener.onShareFailed();
                    }
                }
            }
        });
    }


    /**
     * The folder is named after the app's package under the external storage root and is created
     * on demand. createTempFile puts random digits between the prefix and suffix. For example, at
     * millisecond 12345 with extension "jpg", the name is "share" + digits + "12345.jpg".
     */
    private static File getTempFile(Context context, String extension) throws IOException {
        //create a temp file
        File downloadFolder = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/");
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        return File.createTempFile(APP_PREFIX, String.valueOf(System.currentTimeMillis()) + "." + extension, downloadFolder);
    }

    /**
     * Callbacks arrive as onShareBegin, then either onShare or onShareFailed. Early input errors
     * skip onShareBegin.
     */
    public static interface ShareListener {
        public void onShareBegin();

        public void onShare(File filePath, String mimeType);

        public void onShareFailed();
    }

}
