package com.zenmerex.android.fragment;

import com.loopj.android.http.SyncHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventFeedFragment$$InjectAdapter extends Binding<EventFeedFragment> implements MembersInjector<EventFeedFragment>, Provider<EventFeedFragment> {
  private Binding<SyncHttpClient> mSyncHttpClient;
  private Binding<BaseFragment> supertype;

  public EventFeedFragment$$InjectAdapter() {
    // Provide key and members key for the fragment; false marks the binding as not a singleton.
    super("com.zenmerex.android.fragment.EventFeedFragment", "members/com.zenmerex.android.fragment.EventFeedFragment", false, com.zenmerex.android.fragment.EventFeedFragment.class);
  }

  /**
   * Requests the bindings this adapter depends on from the linker.
   *
   * @param linker the Linker used to resolve the bindings.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mSyncHttpClient = (Binding<SyncHttpClient>) linker.requestBinding("com.loopj.android.http.SyncHttpClient", com.zenmerex.android.fragment.EventFeedFragment.class, getClass().getClassLoader());
    // Requested by members key, so only BaseFragment's fields are injected and no second instance
    // is made. The trailing flags allow BaseFragment to have no injections of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.zenmerex.android.fragment.BaseFragment", com.zenmerex.android.fragment.EventFeedFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Return the bindings associated with this object's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies. Nothing is needed for construction, because the no-arg
    // constructor is used.
    injectMembersBindings.add(mSyncHttpClient);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override
  public EventFeedFragment get() {
    EventFeedFragment result = new EventFeedFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance and its supertype.
   *
   * @param object An object of the type for which this binding was created.
   */
  @Override
  public void injectMembers(EventFeedFragment object) {
    // The fragment's own field is set first, then the supertype's fields.
    object.mSyncHttpClient = mSyncHttpClient.get();
    supertype.injectMembers(object);
  }
}
