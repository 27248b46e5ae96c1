/*
 * Fills FullImageFragment's @Inject fields through Dagger. attach looks up the SyncHttpClient
 * binding and the BaseFragment members binding by key, and getDependencies lists both for the
 * object graph. get and injectMembers then read from those two bindings, so attach has to run
 * before either of them, because until then both fields are null.
 */
package com.zenmerex.android.fragment;

import com.loopj.android.http.SyncHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects on the @Inject's used in this class. This will in turn call the injection on the base class
 * {@link BaseFragment} onto which this injection is attached.
 */
public final class FullImageFragment$$InjectAdapter extends Binding<FullImageFragment>
    implements MembersInjector<FullImageFragment>, Provider<FullImageFragment>
{

  private Binding<SyncHttpClient> mSyncHttpClient;
  private Binding<BaseFragment> supertype;

  public FullImageFragment$$InjectAdapter()
  {
    // The two keys are the provide key and the "members/" key for field injection. With the false
    // flag, every get call builds a new fragment instead of reusing one.
    super("com.zenmerex.android.fragment.FullImageFragment",
          "members/com.zenmerex.android.fragment.FullImageFragment", false,
          FullImageFragment.class);
  }

  @Override public void attach(Linker linker)
  {
    mSyncHttpClient = (Binding<SyncHttpClient>) linker.requestBinding("com.loopj.android.http.SyncHttpClient",
                                            FullImageFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.zenmerex.android.fragment.BaseFragment",
                                      FullImageFragment.class, getClass().getClassLoader(), false,
                                      true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(mSyncHttpClient);
    injectMembersBindings.add(supertype);
  }

  @Override public FullImageFragment get()
  {
    FullImageFragment result = new FullImageFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FullImageFragment object)
  {
    object.mSyncHttpClient = mSyncHttpClient.get();
    supertype.injectMembers(object);
  }

}
