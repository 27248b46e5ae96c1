/*
 * Supplies and fills PULApplication instances for the Dagger object graph. The linker calls attach
 * first to resolve bindings for the three injected types, and getDependencies then reports them as
 * members-injection dependencies so the graph can link and check them. get builds a new
 * application object and hands it to injectMembers, which writes each field from its binding, so
 * both rely on attach having run.
 */
package com.zenmerex.android;

import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.JsonUtils;
import com.zenmerex.android.util.ThirdPartyAppInitializer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PULApplication$$InjectAdapter extends Binding<PULApplication> implements MembersInjector<PULApplication>, Provider<PULApplication> {
  private Binding<JsonUtils> mJsonUtils;
  private Binding<HeaderProvider> mHeaderProvider;
  private Binding<ThirdPartyAppInitializer> mInitializer;

  public PULApplication$$InjectAdapter() {
    // The binding is keyed under both the class name and its "members/" form, and false marks it
    // as not a singleton, so each get call yields a fresh instance.
    super("com.zenmerex.android.PULApplication", "members/com.zenmerex.android.PULApplication", false, com.zenmerex.android.PULApplication.class);
  }

  @Override
  public void attach(Linker linker) {
    mJsonUtils = (Binding<JsonUtils>) linker.requestBinding("com.zenmerex.android.util.JsonUtils", com.zenmerex.android.PULApplication.class, getClass().getClassLoader());
    mHeaderProvider = (Binding<HeaderProvider>) linker.requestBinding("com.zenmerex.android.provider.HeaderProvider", com.zenmerex.android.PULApplication.class, getClass().getClassLoader());
    mInitializer = (Binding<ThirdPartyAppInitializer>) linker.requestBinding("com.zenmerex.android.util.ThirdPartyAppInitializer", com.zenmerex.android.PULApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are listed only as members-injection dependencies, since construction itself takes no
    // arguments.
    injectMembersBindings.add(mJsonUtils);
    injectMembersBindings.add(mHeaderProvider);
    injectMembersBindings.add(mInitializer);
  }

  @Override
  public com.zenmerex.android.PULApplication get() {
    com.zenmerex.android.PULApplication result = new com.zenmerex.android.PULApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.zenmerex.android.PULApplication object) {
    object.mJsonUtils = mJsonUtils.get();
    object.mHeaderProvider = mHeaderProvider.get();
    object.mInitializer = mInitializer.get();
  }

}
