package com.seldalin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * A UUID made once per install and kept in SharedPreferences. It is derived from ANDROID_ID when
 * that is usable, and random otherwise.
 */
public class DeviceUUIDFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    // The ANDROID_ID that many devices of one old Android release share.
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private final String mUUID;

    public DeviceUUIDFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                id = androidId != null && !BROKEN_ANDROID_ID.equals(androidId)
                        ? UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString()
                        : UUID.randomUUID().toString();
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
        }
        mUUID = id;
    }

    public String getStringUUID() {
        return mUUID;
    }
}
