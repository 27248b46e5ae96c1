/*
 * Supplies OAuthActivity instances and fills their injected fields through Dagger's binding graph.
 * attach must run first: it asks the Linker for the cookie, header and auth token bindings and for
 * BaseToolbarActivity's members binding, and get and injectMembers read those fields.
 * getDependencies reports all four as members-injection dependencies so the graph can link them.
 * get builds an unscoped instance with the no-argument constructor, and injectMembers sets this
 * class's three fields before the supertype binding fills the inherited ones.
 */
package com.zenmerex.android.activity;

import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.provider.CookieProvider;
import com.zenmerex.android.provider.HeaderProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OAuthActivity$$InjectAdapter extends Binding<OAuthActivity>
        implements MembersInjector<OAuthActivity>, Provider<OAuthActivity> {
  private Binding<CookieProvider> mCookieProvider;
  private Binding<HeaderProvider> mHeaderProvider;
  private Binding<AuthTokenProvider> mAuthTokenProvider;
  private Binding<BaseToolbarActivity> supertype;

  public OAuthActivity$$InjectAdapter() {
    // Passes the provide key, the members key, false for singleton and the requiring class; with
    // singleton false, each get call builds a new activity.
    super("com.zenmerex.android.activity.OAuthActivity", "members/com.zenmerex.android.activity.OAuthActivity", false, OAuthActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mCookieProvider = (Binding<CookieProvider>) linker.requestBinding("com.zenmerex.android.provider.CookieProvider", OAuthActivity.class, getClass().getClassLoader());
    mHeaderProvider = (Binding<HeaderProvider>) linker.requestBinding("com.zenmerex.android.provider.HeaderProvider", OAuthActivity.class, getClass().getClassLoader());
    mAuthTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", OAuthActivity.class, getClass().getClassLoader());
    // A members-only request for the superclass; the false flag lets BaseToolbarActivity have no
    // injected fields of its own.
    supertype = (Binding<BaseToolbarActivity>) linker.requestBinding("members/com.zenmerex.android.activity.BaseToolbarActivity", OAuthActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCookieProvider);
    injectMembersBindings.add(mHeaderProvider);
    injectMembersBindings.add(mAuthTokenProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OAuthActivity get() {
    OAuthActivity result = new OAuthActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OAuthActivity object) {
    object.mCookieProvider = mCookieProvider.get();
    object.mHeaderProvider = mHeaderProvider.get();
    object.mAuthTokenProvider = mAuthTokenProvider.get();
    supertype.injectMembers(object);
  }

}
