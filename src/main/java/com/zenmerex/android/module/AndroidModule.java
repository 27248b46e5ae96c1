/*
 * Builds the LayoutInflater and NotificationManagerCompat bindings from a Context that another
 * module must bind, which complete = false allows.
 */
package com.zenmerex.android.module;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        library = true)
public class AndroidModule {

    @Provides
    public LayoutInflater provideLayoutInflater(Context context) {
        return  getService(context, Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    public NotificationManagerCompat provideNotificationManagerCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }

    /**
     * Unchecked cast: if the service name does not match T, a ClassCastException surfaces where
     * the result is used.
     */
    private <T> T getService(Context context, String service) {
        return (T) context.getSystemService(service);
    }
}
