/*
 * Supplies TourActivity instances with their auth token provider and BaseJson fields filled from
 * Dagger's graph. attach resolves both bindings plus BaseActivity's members binding, and must
 * precede get or injectMembers, which read them. get builds a new, unscoped activity on each call
 * and injects it; injectMembers sets this class's fields first, then lets the supertype binding
 * fill the inherited ones.
 */
package com.zenmerex.android.activity;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.BaseJson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TourActivity$$InjectAdapter extends Binding<TourActivity>
        implements MembersInjector<TourActivity>, Provider<TourActivity> {
  private Binding<AuthTokenProvider> mAuthTokenProvider;
  private Binding<BaseJson> mBaseJson;
  private Binding<BaseActivity> supertype;

  public TourActivity$$InjectAdapter() {
    super("com.zenmerex.android.activity.TourActivity", "members/com.zenmerex.android.activity.TourActivity", false, TourActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mAuthTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", TourActivity.class, getClass().getClassLoader());
    mBaseJson = (Binding<BaseJson>) linker.requestBinding("com.seldalin.util.BaseJson", TourActivity.class, getClass().getClassLoader());
    // A members-only request for the superclass; the false flag lets BaseActivity have no injected
    // fields of its own.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenmerex.android.activity.BaseActivity", TourActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAuthTokenProvider);
    injectMembersBindings.add(mBaseJson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TourActivity get() {
    TourActivity result = new TourActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TourActivity object) {
    object.mAuthTokenProvider = mAuthTokenProvider.get();
    object.mBaseJson = mBaseJson.get();
    supertype.injectMembers(object);
  }

}
