/*
 * Declares the top-level Dagger module for the app. It has no provider methods of its own; it only
 * gathers AndroidModule and AppModule and lists the classes the graph may inject. Each class named
 * in injects can be passed to the graph's inject call, as LogoutProvider does from its constructor
 * with PULApplication.getContext().inject(this).
 */
package com.zenmerex.android.module;

import com.zenmerex.android.PULApplication;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.activity.EventFeedActivity;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.FullImageActivity;
import com.zenmerex.android.activity.GenericFragmentActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.activity.OAuthActivity;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.activity.VideoPlayerActivity;
import com.zenmerex.android.debug.DebugCategoryPickerFragment;
import com.zenmerex.android.debug.DebugFragment;
import com.zenmerex.android.fragment.CategoryDashboardFragment;
import com.zenmerex.android.fragment.CreateMemeFragment;
import com.zenmerex.android.fragment.EventFeedFragment;
import com.zenmerex.android.fragment.FullImageFragment;
import com.zenmerex.android.fragment.VideoPlayerFragment;
import com.zenmerex.android.fragment.WebViewFragment;
import com.zenmerex.android.provider.LogoutProvider;
import com.zenmerex.android.util.ThirdPartyAppInitializer;

import dagger.Module;

@Module(
    includes = {AndroidModule.class, AppModule.class},
    injects = {
        // Activities with fragments:
        TourActivity.class,
        OAuthActivity.class,
        CategoryDashboardActivity.class,
        EventFeedActivity.class,
        VideoPlayerActivity.class,
        FullImageActivity.class,
        MaintenanceModeActivity.class,
        ForceUpgradeActivity.class,
        GenericFragmentActivity.class,

        // Fragments:
        CategoryDashboardFragment.class,
        EventFeedFragment.class,
        VideoPlayerFragment.class,
        FullImageFragment.class,
        WebViewFragment.class,
        CreateMemeFragment.class,

        // Wrappers:
        DebugCategoryPickerFragment.class,
        DebugFragment.class,
        LogoutProvider.class,
        WebViewFragment.class,

        // Utilities:
        ThirdPartyAppInitializer.class,

        // Application
        PULApplication.class,
    }
)
public class RootModule {

}
