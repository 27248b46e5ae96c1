/*
 * Describes RootModule to the Dagger 1 object graph: which classes it may inject, which modules it
 * pulls in, and how to create it. The graph reads these arrays and flags through the superclass
 * constructor, and it calls newModule when it needs the module object.
 */
package com.zenmerex.android.module;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link RootModule}, describing its injected classes
 * and included modules to the object graph.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = { "members/com.zenmerex.android.activity.TourActivity", "members/com.zenmerex.android.activity.OAuthActivity", "members/com.zenmerex.android.activity.CategoryDashboardActivity", "members/com.zenmerex.android.activity.EventFeedActivity", "members/com.zenmerex.android.activity.VideoPlayerActivity", "members/com.zenmerex.android.activity.FullImageActivity", "members/com.zenmerex.android.activity.MaintenanceModeActivity", "members/com.zenmerex.android.activity.ForceUpgradeActivity", "members/com.zenmerex.android.activity.GenericFragmentActivity", "members/com.zenmerex.android.fragment.CategoryDashboardFragment", "members/com.zenmerex.android.fragment.EventFeedFragment", "members/com.zenmerex.android.fragment.VideoPlayerFragment", "members/com.zenmerex.android.fragment.FullImageFragment", "members/com.zenmerex.android.fragment.WebViewFragment", "members/com.zenmerex.android.fragment.CreateMemeFragment", "members/com.zenmerex.android.debug.DebugCategoryPickerFragment", "members/com.zenmerex.android.debug.DebugFragment", "members/com.zenmerex.android.provider.LogoutProvider", "members/com.zenmerex.android.fragment.WebViewFragment", "members/com.zenmerex.android.util.ThirdPartyAppInitializer", "members/com.zenmerex.android.PULApplication" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Bindings from these two modules join this one when the graph is built.
   */
  private static final Class<?>[] INCLUDES = { AndroidModule.class, AppModule.class,  };

  public RootModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as complete, and as not a
    // library.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public RootModule newModule() {
    return new RootModule();
  }
}
