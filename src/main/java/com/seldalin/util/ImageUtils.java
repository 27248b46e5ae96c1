/*
 * Helpers for device images: read the EXIF orientation as degrees, write or Base64-encode a
 * Bitmap, and turn a file or content Uri into a local file path. For a content Uri,
 * getFilePathForLocalUri asks the provider for a stored data path. If there is none,
 * getGalleryImagePath copies the content into a tmp folder under the app cache dir and its path is
 * returned. Several methods catch exceptions, log them under TAG and return a neutral result (0,
 * null, or nothing written) instead of throwing.
 */
package com.seldalin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
     * and 270. A missing tag reads as NORMAL, so it, any other value such as a mirrored
     * orientation, and an unreadable file all give 0.
     */
    public static int getImageRotation(String fileName) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(fileName);
            int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                              ExifInterface.ORIENTATION_NORMAL);

            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Throwable tr) {
            // Catching Throwable means even errors from a missing or corrupt file end here, with
            // rotation left at 0.
            Log.e(TAG, "", tr);
        }

        return rotation;
    }

    /**
     * Compresses at quality 100 into the file through a buffer of CacheUtils.IO_BUFFER_SIZE. A
     * null bitmap writes nothing and leaves any existing file as it was. Failures such as an
     * unwritable path are only logged, so the caller gets no signal of success.
     */
    public static void writeImageToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try {
            if (bitmap == null) {
                return;
            }

            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file),
                                                                 CacheUtils.IO_BUFFER_SIZE);
            try {
                bitmap.compress(format, 100, outputStream);
                outputStream.flush();
            } finally {
                // close runs in finally so the file handle is released even when compress or flush
                // throws; that exception then reaches the outer catch.
                outputStream.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * @return Returns the absolute path to the file obtained from
     * resolving the specified Uri, if it has either the "file" or "content" scheme. Returns null
     * otherwise.
     */
    public static String getFilePathForLocalUri(Context context, Uri uri) {
        String filePath = null;
        String scheme = uri.getScheme();

        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A null projection asks for all columns, so whichever of DATA and DISPLAY_NAME the
            // provider offers can be read. A null cursor leaves filePath null.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            String imagePath = null;
            String imageFileName = null;

            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();

                // getColumnIndex returns -1 when the provider lacks the column, so each field is
                // optional and stays null. Both stay null when the cursor has no row.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (hasRow && idx != -1) {
                    imagePath = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (hasRow && idx != -1) {
                    imageFileName = cursor.getString(idx);
                }

                // The cursor is closed before the fallback, which opens its own stream on the same
                // Uri.
                cursor.close();

                // A non-empty DATA path wins. Otherwise the content is copied into the cache under
                // the display name; a null display name makes new File throw inside the copy, so
                // the result stays null.
                if (!StringUtils.isEmpty(imagePath)) {
                    filePath = imagePath;
                } else {
                    File file = getGalleryImagePath(context, imageFileName, uri);
                    if (file != null) {
                        filePath = file.getAbsolutePath();
                    }
                }
            }
        }

        return filePath;
    }


    /**
     * @return Returns a file in the cache directory holding a copy of the content at the Uri,
     * or null on failure.
     */
    private static File getGalleryImagePath(Context context, String desFileName, Uri uri) {
        File resultFile;
        try {
            File cacheDir = new File(context.getCacheDir() + File.separator + "tmp");
            // getName keeps only the last part of the display name, so a name like a/b.jpg becomes
            // b.jpg inside cacheDir.
            resultFile = new File(cacheDir, new File(desFileName).getName());
            // The canonical check rejects a name that still resolves outside cacheDir, such as
            // "..", which would point at the cache dir itself; null is returned before anything is
            // written.
            if (!resultFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                return null;
            }
            // The mkdirs result is ignored; if the folder can't be made, opening the output below
            // fails and the catch returns null.
            cacheDir.mkdirs();
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out;
            try {
                // If the output file can't be opened, the input stream already opened on the Uri
                // is closed before rethrowing so it is not left open.
                out = new FileOutputStream(resultFile);
            } catch (IOException e) {
                in.close();
                throw e;
            }

            // copyStream closes both streams.
            IOUtils.copyStream(in, out);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Any failure while opening or copying yields null, so the caller reports no path.
            resultFile = null;
        }

        return resultFile;
    }

    public static BitmapDrawable getBitmapDrawable(Bitmap bitmap, Resources resources) {
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Encodes as JPEG at quality 80 into memory, then as Base64 with NO_WRAP so the text has no
     * line breaks. A null bitmap throws NullPointerException at compress.
     */
    public static String encodeBase64Bitmap(Bitmap bitmap) {
        String encoded;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        byte[] b = baos.toByteArray();
        if (b != null) {
            encoded = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            encoded = null;
        }

        return encoded;
    }
}
