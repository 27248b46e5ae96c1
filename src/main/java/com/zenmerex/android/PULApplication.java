/*
 * Builds the app-wide Dagger object graph when the process starts, keeps a static handle to the
 * application, and lets other components inject themselves through it. onCreate must finish before
 * getContext or inject are used, since both read state set there.
 */
package com.zenmerex.android;

import android.app.Application;
import android.content.Context;

import com.zenmerex.android.module.RootModule;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.JsonUtils;
import com.zenmerex.android.util.ThirdPartyAppInitializer;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * An instance of this class created when the application process is started
 */
public class PULApplication extends Application {

    private static Context sContext;
    protected ObjectGraph mObjectGraph;

    // These are injected using Dagger
    @Inject
    public JsonUtils mJsonUtils;
    @Inject
    public HeaderProvider mHeaderProvider;
    @Inject
    public ThirdPartyAppInitializer mInitializer;

    @Override
    public void onCreate() {
        super.onCreate();

        // The graph must exist before either inject call below; subclasses can override getModules
        // to supply other modules.
        mObjectGraph = ObjectGraph.create(getModules());

        sContext = getApplicationContext();

        inject(this);
        inject(mInitializer);
        mInitializer.initialize(this);
    }

    protected Object[] getModules() {
        return new Object[]{new RootModule()};
    }

    public static PULApplication getContext() {
        return (PULApplication) sContext;
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }
}
