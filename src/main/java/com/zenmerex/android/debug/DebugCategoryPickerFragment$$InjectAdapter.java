/*
 * Lets Dagger create and inject DebugCategoryPickerFragment. attach asks the linker for the
 * BaseJson binding and the BaseDebugFragment members binding, and getDependencies reports both as
 * member-injection needs. injectMembers sets mBaseJson, then runs the supertype's member
 * injection. attach must run before get or injectMembers, since both bindings are null until then.
 */
package com.zenmerex.android.debug;

import com.seldalin.util.BaseJson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DebugCategoryPickerFragment$$InjectAdapter extends Binding<DebugCategoryPickerFragment>
        implements MembersInjector<DebugCategoryPickerFragment>, Provider<DebugCategoryPickerFragment> {

  private Binding<BaseJson> mBaseJson;
  private Binding<BaseDebugFragment> supertype;

  public DebugCategoryPickerFragment$$InjectAdapter() {
    // The arguments are the provide key, the "members/"-prefixed members key, false for not a
    // singleton, and the class that requires the binding.
    super("com.zenmerex.android.debug.DebugCategoryPickerFragment",
            "members/com.zenmerex.android.debug.DebugCategoryPickerFragment",
            false, DebugCategoryPickerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBaseJson = (Binding<BaseJson>) linker.requestBinding(
            "com.seldalin.util.BaseJson", DebugCategoryPickerFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseDebugFragment>) linker.requestBinding("members/com.zenmerex.android.debug.BaseDebugFragment",
            DebugCategoryPickerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBaseJson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DebugCategoryPickerFragment get() {
    DebugCategoryPickerFragment result = new DebugCategoryPickerFragment();
    // get uses the no-argument constructor, so every dependency arrives through field injection.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DebugCategoryPickerFragment object) {
    object.mBaseJson = mBaseJson.get();
    supertype.injectMembers(object);
  }

}
