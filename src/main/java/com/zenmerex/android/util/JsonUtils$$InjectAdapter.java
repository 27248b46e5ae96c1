/*
 * Dagger binding that creates and injects JsonUtils. attach must run before get or injectMembers,
 * because it fills the supertype binding they use. JsonUtils declares no injected fields of its
 * own, so member injection only delegates to the BaseJson members binding. getDependencies reports
 * that binding so the graph can validate and link it.
 */
package com.zenmerex.android.util;

import com.seldalin.util.BaseJson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class JsonUtils$$InjectAdapter extends Binding<JsonUtils>
    implements MembersInjector<JsonUtils>, Provider<JsonUtils> {
  private Binding<BaseJson> supertype;

  public JsonUtils$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() builds a new JsonUtils.
    super("com.zenmerex.android.util.JsonUtils", "members/com.zenmerex.android.util.JsonUtils",
        false, JsonUtils.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseJson>) linker.requestBinding(
        "members/com.seldalin.util.BaseJson", JsonUtils.class,
        getClass().getClassLoader(), /* mustHaveInjections = */ false,
        /* library = */ true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public JsonUtils get() {
    JsonUtils result = new JsonUtils();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(JsonUtils object) {
    supertype.injectMembers(object);
  }
}
