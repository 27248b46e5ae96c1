/*
 * Lets the Dagger 1 object graph build and fill in CategoryDashboardFragment. attach asks the
 * Linker for bindings for the two provider fields and for the BaseFragment members binding.
 * getDependencies reports all three as member dependencies, and injectMembers copies the provider
 * values into the fragment's fields before handing the object to the superclass binding. get
 * combines construction with the same member injection.
 */
package com.zenmerex.android.fragment;

import com.zenmerex.android.provider.CategoryListProvider;
import com.zenmerex.android.provider.CategoryProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.zenmerex.android.fragment.CategoryDashboardFragment}'s fields and
 * methods.
 */
public final class CategoryDashboardFragment$$InjectAdapter extends Binding<CategoryDashboardFragment>
    implements Provider<CategoryDashboardFragment>, MembersInjector<CategoryDashboardFragment> {
  private Binding<CategoryListProvider> mCategoryListProvider;
  private Binding<CategoryProvider> mCategoryProvider;
  private Binding<BaseFragment> supertype;

  public CategoryDashboardFragment$$InjectAdapter() {
    // The first key serves the fragment itself and the members/ key serves injecting an existing
    // instance; false means a new fragment is provided on each request.
    super("com.zenmerex.android.fragment.CategoryDashboardFragment", "members/com.zenmerex.android.fragment.CategoryDashboardFragment", false, CategoryDashboardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mCategoryListProvider = (Binding<CategoryListProvider>)linker.requestBinding("com.zenmerex.android.provider.CategoryListProvider", CategoryDashboardFragment.class, getClass().getClassLoader());
    mCategoryProvider = (Binding<CategoryProvider>)linker.requestBinding("com.zenmerex.android.provider.CategoryProvider", CategoryDashboardFragment.class, getClass().getClassLoader());
    // Requesting the superclass members binding lets fields declared on BaseFragment be injected
    // too.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.zenmerex.android.fragment.BaseFragment", CategoryDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the member set and none into the construction set, because the fragment is
    // built with a no-argument constructor.
    injectMembersBindings.add(mCategoryListProvider);
    injectMembersBindings.add(mCategoryProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CategoryDashboardFragment get() {
    CategoryDashboardFragment result = new CategoryDashboardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CategoryDashboardFragment object) {
    object.mCategoryListProvider = mCategoryListProvider.get();
    object.mCategoryProvider = mCategoryProvider.get();
    // The subclass fields are filled first and the superclass binding then handles the inherited
    // members.
    supertype.injectMembers(object);
  }
}
