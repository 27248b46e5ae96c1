/*
 * Lets the Dagger graph create and fill LogoutProvider objects. attach looks up the
 * AuthTokenProvider binding and the members binding of CommonLogoutProvider. get constructs a new
 * instance and injects it, and injectMembers sets the field and then hands the object to the
 * superclass binding. attach must run before get or injectMembers, since both read the bindings it
 * stores.
 */
package com.zenmerex.android.provider;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.provider.CommonLogoutProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding which creates {@code LogoutProvider} instances and injects
 * their members, including those of the superclass.
 */
public final class LogoutProvider$$InjectAdapter extends Binding<LogoutProvider> implements MembersInjector<LogoutProvider>, Provider<LogoutProvider> {
  private Binding<AuthTokenProvider> mAuthTokenProvider;
  private Binding<CommonLogoutProvider> supertype;

  public LogoutProvider$$InjectAdapter() {
    // The false flag means no singleton, so each get call builds a new LogoutProvider.
    super("com.zenmerex.android.provider.LogoutProvider", "members/com.zenmerex.android.provider.LogoutProvider", false, com.zenmerex.android.provider.LogoutProvider.class);
  }

  /**
   * Requests the bindings this binding depends on.
   */
  @Override public void attach(Linker linker) {
    mAuthTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", com.zenmerex.android.provider.LogoutProvider.class, getClass().getClassLoader());
    supertype = (Binding<CommonLogoutProvider>) linker.requestBinding("members/com.seldalin.provider.CommonLogoutProvider", com.zenmerex.android.provider.LogoutProvider.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject members of this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(mAuthTokenProvider);
    injectMembers.add(supertype);
  }

  @Override public LogoutProvider get() {
    LogoutProvider result = new LogoutProvider();
    // The fields are set before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LogoutProvider object) {
    object.mAuthTokenProvider = mAuthTokenProvider.get();
    // The superclass binding fills any @Inject fields that CommonLogoutProvider declares.
    supertype.injectMembers(object);
  }
}
