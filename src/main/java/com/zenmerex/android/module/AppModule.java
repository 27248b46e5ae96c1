/*
 * Registers the application-wide Dagger bindings: the Context, a main-thread Handler, device
 * identity strings, JSON handling, auth tokens, HTTP, category data and analytics. Bindings marked
 * @Singleton are created once per object graph and shared, so a single AuthTokenProvider and
 * BaseJson feed the header, cookie and application-state objects. Unscoped bindings such as
 * HeaderProvider and CookieProvider are rebuilt on each injection but reuse those shared
 * singletons. The Context comes from the application class, and the Named qualifiers keep the two
 * String bindings apart.
 */
package com.zenmerex.android.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.BaseJson;
import com.seldalin.util.DeviceUUIDFactory;
import com.seldalin.util.analytics.AnalyticsHandler;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;
import com.zenmerex.android.provider.CategoryListProvider;
import com.zenmerex.android.provider.CategoryProvider;
import com.zenmerex.android.provider.CookieProvider;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.ApplicationStateHandler;
import com.zenmerex.android.util.JsonUtils;
import com.zenmerex.android.util.ThirdPartyAppInitializer;
import com.zenmerex.android.util.analytics.FlurryAnalyticsHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(complete = false, library = true)
public class AppModule {

    @Provides
    public Context provideContext() {
        return PULApplication.getContext();
    }

    @Provides
    @Singleton
    @Named("main")
    public Handler provideMainHandler() {
        // Because the Handler is bound to the main Looper, Runnables posted through it run on the
        // UI thread, whichever thread creates it.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    @Named("uuid")
    public String provideUUID(Context context) {

        // As a singleton, the factory runs once per graph, so every consumer sees the same
        // identifier string.
        DeviceUUIDFactory uuidFactory = new DeviceUUIDFactory(context);
        return uuidFactory.getStringUUID();
    }

    @Provides
    public HeaderProvider provideHeaderProvider(
            Context context,
            @Named("uuid") String UUID,
            @Named("device_type") String deviceType,
            AuthTokenProvider authTokenProvider) {

        return new HeaderProvider(context, UUID, deviceType, authTokenProvider);
    }

    @Provides
    @Singleton
    public AuthTokenProvider provideAuthTokenProvider(Context context, BaseJson json) {
        return new AuthTokenProvider(context, json);
    }

    @Provides
    @Singleton
    public BaseJson provideBaseJson() {
        return new JsonUtils();
    }

    @Provides
    @Named("device_type")
    public String provideDeviceType(Context context) {
        // This binding is unscoped, so the string resource is read again on each injection.
        return context.getString(R.string.device_type);
    }


    @Provides
    public CookieProvider provideCookieProvider(
            Context context,
            AuthTokenProvider authTokenProvider,
            BaseJson json) {

        return new CookieProvider(context, authTokenProvider, json);
    }


    @Provides
    @Singleton
    public ApplicationStateHandler provideApplicationStateHandler(AuthTokenProvider tokenProvider) {
        return new ApplicationStateHandler(tokenProvider);
    }

    @Provides
    @Singleton
    public SyncHttpClient provideSyncHttpClient() {
        return new SyncHttpClient();
    }

    @Provides
    @Singleton
    public CategoryListProvider provideCategoryListProvider(Context context, BaseJson json) {
        return new CategoryListProvider(context, json);
    }

    @Provides
    @Singleton
    public ThirdPartyAppInitializer provideThirdPartyAppInitializer(Context context) {
        return new ThirdPartyAppInitializer();
    }

    @Provides
    @Singleton
    public AnalyticsHandler provideAnalyticsHandler(Context context) {
        // The Flurry API key is read from a string resource rather than written in code.
        return new FlurryAnalyticsHandler(context, context.getString(R.string.flurry_key));
    }

    @Provides
    @Singleton
    public CategoryProvider provideCategoryProvider() {
        // The singleton scope caches whatever CategoryProvider.get() returns for the lifetime of
        // the graph.
        return CategoryProvider.get();
    }
}
