/*
 * Dagger binding that creates ThirdPartyAppInitializer and injects its two fields. attach looks up
 * the AnalyticsHandler and ApplicationStateHandler bindings by key and must run before get or
 * injectMembers. getDependencies reports both as member-injection dependencies. get builds the
 * object with its no-argument constructor and then assigns each field from its binding.
 */
package com.zenmerex.android.util;

import com.seldalin.util.analytics.AnalyticsHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ThirdPartyAppInitializer$$InjectAdapter extends Binding<ThirdPartyAppInitializer>
    implements MembersInjector<ThirdPartyAppInitializer>, Provider<ThirdPartyAppInitializer> {
  private Binding<AnalyticsHandler> mAnalyticsHandler;
  private Binding<ApplicationStateHandler> mApplicationStateHandler;

  public ThirdPartyAppInitializer$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new
    // initializer.
    super("com.zenmerex.android.util.ThirdPartyAppInitializer", "members/com.zenmerex.android.util.ThirdPartyAppInitializer",
        false, ThirdPartyAppInitializer.class);
  }

  @Override public void attach(Linker linker) {
    mAnalyticsHandler = (Binding<AnalyticsHandler>) linker.requestBinding(
        "com.seldalin.util.analytics.AnalyticsHandler", ThirdPartyAppInitializer.class,
        getClass().getClassLoader());
    mApplicationStateHandler = (Binding<ApplicationStateHandler>) linker.requestBinding(
        "com.zenmerex.android.util.ApplicationStateHandler", ThirdPartyAppInitializer.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsHandler);
    injectMembersBindings.add(mApplicationStateHandler);
  }

  @Override public ThirdPartyAppInitializer get() {
    ThirdPartyAppInitializer result = new ThirdPartyAppInitializer();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ThirdPartyAppInitializer object) {
    // The fields are package-private and this adapter is in the same package, so it can assign
    // them directly without reflection.
    object.mAnalyticsHandler = mAnalyticsHandler.get();
    object.mApplicationStateHandler = mApplicationStateHandler.get();
  }
}
