package com.seldalin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUtils {
	/** TAG */
	private static final String TAG = CacheUtils.class.getSimpleName();
	/** Lock */
	public static final Object lock = new Object();
	/**
	 * Disk cache bounds in bytes: 200 MB upper and 5 MB lower.
	 */
	private static final int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 200;
	private static final int MIN_DISK_CACHE_SIZE = 1024 * 1024 * 5;

	public static final float BASE_MULTIPLIER = 0.12f;
	public static final float MAX_MULTIPLIER = 0.20f;
	public static final float MIN_MULTIPLIER = 0.06f;
	public static final float BASE_HEAP_SIZE = 64 * 1024 * 1024;
	/** Default Buffer size to use */
	public static final int IO_BUFFER_SIZE = 8 * 1024;

	/**
	 * Check if external storage is built-in or removable.
	 * 
	 * @return True if external storage is removable (like an SD card), false otherwise.
	 */
	public static boolean isExternalStorageRemovable() {
		// Before Gingerbread the platform cannot tell, so external storage is treated as
		// removable.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Environment.isExternalStorageRemovable()
				: Boolean.TRUE;
	}

	/**
	 * Get the external app cache directory.
	 * 
	 * @param context
	 *            The context to use
	 * @return The external cache dir
	 */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	/**
	 * <p>
	 * Gets 1/3 of the file system's size for file cache.
	 * </p>
	 * 
	 * @param cacheDir
	 * @return size in bytes
	 */
	public static int calculateDiskCacheSize(File cacheDir) {
		// If StatFs rejects the path, the 5 MB minimum is used.
		int size = MIN_DISK_CACHE_SIZE;

		try {
			final StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
			// This is the total size of the filesystem, not its free space. The long cast avoids
			// int overflow. Example: 1,000,000 blocks of 4096 bytes gives about 4 GB; a third of
			// that exceeds 200 MB, so the cap applies.
			long availBytes = (long) statFs.getBlockCount() * statFs.getBlockSize();

			size = (int) Math.min(availBytes / 3, MAX_DISK_CACHE_SIZE);
		} catch (IllegalArgumentException ignored) {
		}

		// Bound inside min/max size for disk cache.
		return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
	}

	/**
	 * Estimate an optimal maximum memory cache size. This will cap it based on
	 * predefined heap size min/max factors.
	 * 
	 * @param context
	 * @return Optimal Max Memory Size
	 */
	public static int calculateMemoryCacheSize(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The memory class is reported in MB and is converted to bytes here.
		long androidHeapSize = activityManager.getMemoryClass() * 1024L * 1024L;
		long javaHeapSize = Runtime.getRuntime().maxMemory();

		float finalHeapSize = androidHeapSize;
		// The smaller of the platform limit and the VM limit is used. A non-positive VM value is
		// ignored.
		if (javaHeapSize > 0) {
			finalHeapSize = Math.min(androidHeapSize, javaHeapSize);
		}

		Log.i(TAG, "ActivityManager.getMemoryClass: " + androidHeapSize / 1024 / 1024);
		Log.i(TAG, "Runtime.maxMemory: " + javaHeapSize / 1024 / 1024);

		/*
		 * We want to use a smaller multiplier to cap it somewhere between
		 * either > 64 MB, or <= 64 MB.
		 */
		float multiplier = getHeapMultiplier(finalHeapSize);

		// Example: a 128 MB heap gives aboveMax = 1 + 64/128 = 1.5 and a multiplier of 0.18, so
		// about 23 MB of cache.
		return (int) (multiplier * finalHeapSize);
	}

	/** Let's play nice and scale it somewhere between 6-20% of the heap */
	private static float getHeapMultiplier(float finalHeapSize) {
		// Below 64 MB the multiplier is 0.12 * heap / 64, which bottoms out at 0.06 for heaps of
		// 32 MB or less. Above 64 MB it rises toward 0.24 and is clamped to 0.20 from a 192 MB
		// heap upward.
		float above = finalHeapSize - BASE_HEAP_SIZE;
		/* Normalize by offset the range between 64-max */
		float aboveMax;
		if (above < 0) {
			/* The range of [0, 64] is from [0, 1] */
			aboveMax = 1 + (above / BASE_HEAP_SIZE);
		} else {
			/* The range of [64, max] is from [1, 2] */
			aboveMax = 1 + (above / finalHeapSize);
		}

		float multiplier = BASE_MULTIPLIER * (aboveMax);
		Log.i(TAG, "Factor : " + multiplier);
		return Math.min(Math.max(MIN_MULTIPLIER, multiplier), MAX_MULTIPLIER);
	}

	/**
	 * Return the available system processors.
	 * 
	 * @return The available system processors
	 */
	public static int getAvailableProcessors() {
		int procs = Runtime.getRuntime().availableProcessors();
		Log.i(TAG, "Available processors: " + procs);

		/* Always return at least 1 */
		procs = Math.max(1, procs);

		return procs;
	}

	/**
	 * Used for creating cache keys.
	 * 
	 * @param string
	 * @return A hash of the value.
	 */
	private static String getMd5Hash(String string) {
		// The public lock is held for the whole digest. A fresh MessageDigest is created on
		// every call.
		synchronized (lock) {
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			}

			byte[] byteData = null;
			try {
				byteData = md.digest(string.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}

			StringBuilder sb = new StringBuilder();
			for (byte aByteData : byteData) {
				// ORing with 0x100 always yields three hex digits, so substring(1, 3) keeps a
				// leading zero. For example, 0x0A gives "10a" and then "0a", so the key is always
				// 32 lowercase hex characters.
				sb.append(Integer.toHexString(0xFF & aByteData | 0x100).substring(1, 3));
			}

			return sb.toString();
		}
	}

	/**
	 * Calculate an inSampleSize for use in a {@link BitmapFactory.Options}
	 * object when decoding bitmaps using the decode* methods from
	 * {@link BitmapFactory}. This implementation uses the larger of the
	 * rounded width and height ratios, so that the final decoded bitmap
	 * roughly fits within the requested width and height. This
	 * implementation does not ensure a power of 2 is returned for inSampleSize.
	 *
	 * @param reqWidth
	 *            The requested width of the resulting bitmap
	 * @param reqHeight
	 *            The requested height of the resulting bitmap
	 * @param options
	 *            The options object used by the {@link BitmapFactory} class to
	 *            decode a bitmap.
	 */
	public static void calculateInSampleSize(final int reqWidth, final int reqHeight, BitmapFactory.Options options) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The ratios are rounded, not floored, so the result may stay slightly larger than
		// requested. A width of 1400 against a requested 1000 gives a ratio of 1, while 1500 gives
		// 2.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);

			// Choose the largest ratio as inSampleSize value, but never
			// less than 1.
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
			inSampleSize = Math.max(inSampleSize, 1);
		}
		options.inSampleSize = inSampleSize;
		// The bounds-only flag is reset so the same options object can decode the pixels next.
		options.inJustDecodeBounds = false;
	}

	/**
	 * Create a key for caching purpose.
	 * 
	 * @param url
	 * @return the hashed key
	 */
	public static String createCacheKey(String url) {
		// The same URL always yields the same hex key, whatever characters the URL contains.
		return getMd5Hash(url);
	}
}
