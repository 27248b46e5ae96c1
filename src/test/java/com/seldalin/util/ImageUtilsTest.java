/*
 * Checks that a content URI whose provider gives only a display name is resolved by copying its
 * stream into a cache file. It also checks that the same URI yields null once the provider has no
 * matching row. The test registers a fake provider, gives the shadow content resolver a stream for
 * one URI, and then swaps the provider's rows to act out the item being deleted.
 */
package com.seldalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    /** A gallery whose rows carry a display name and no file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can swap the rows between calls. Every query returns this one
         * cursor, whatever its projection or selection.
         */
        static MatrixCursor sRows;

        @Override public boolean onCreate() {
            return true;
        }

        /**
         * All arguments are ignored and the same cursor object comes back each time, so a close by
         * the code under test lands on sRows, which the last assertion checks.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return sRows;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contentWithoutAPathIsCopiedIntoTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The authority "gallery" matches the host of the URI below, so the resolver routes
        // queries on it here.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri uri = Uri.parse("content://gallery/images/1");
        // The shadow resolver serves this stream when the URI is opened; its five bytes, "photo",
        // are what the copied file must hold.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("photo".getBytes()));
        // The cursor offers only the display name column and no file path column, so the file name
        // "a.jpg" has to come from this row.
        Gallery.sRows = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
        Gallery.sRows.addRow(new Object[] {"a.jpg"});

        String path = ImageUtils.getFilePathForLocalUri(context, uri);
        // The expected copy sits at cacheDir/tmp/ followed by the display name.
        assertEquals(new File(context.getCacheDir(), "tmp/a.jpg").getAbsolutePath(), path);
        assertEquals("photo", new String(Files.readAllBytes(new File(path).toPath())));

        // the item was deleted: no row, no path
        Gallery.sRows = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
        // The cursor has the column but zero rows, so null is expected, and the cursor must still
        // end up closed.
        assertNull(ImageUtils.getFilePathForLocalUri(context, uri));
        assertTrue(Gallery.sRows.isClosed());
    }
}
