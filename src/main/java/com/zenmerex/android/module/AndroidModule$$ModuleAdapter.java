package com.zenmerex.android.module;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers AndroidModule's two providers under string keys. Lookups resolve only by an exact
 * match on these fully qualified type names.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = new String[] {

  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {

  };

  public AndroidModule$$ModuleAdapter() {
    // Arguments mirror the @Module attributes: no injects, no static injections, not an override
    // module, no includes, incomplete, library.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // The keys are bare class names because neither provider method carries a qualifier.
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.NotificationManagerCompat", new ProvideNotificationManagerCompatProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideLayoutInflaterProvidesAdapter(AndroidModule module) {
      // false marks the binding unscoped, so every injection calls provideLayoutInflater again.
      super("android.view.LayoutInflater", false, "com.zenmerex.android.module.AndroidModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Context comes from another module. AndroidModule is passed as the requester so a missing
      // binding can be reported against it.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring context lets the graph link and check it before get() runs.
      getBindings.add(context);
    }

    @Override
    public LayoutInflater get() {
      // Valid only after attach; context is null until then.
      return module.provideLayoutInflater(context.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideNotificationManagerCompatProvidesAdapter extends ProvidesBinding<NotificationManagerCompat> implements Provider<NotificationManagerCompat> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideNotificationManagerCompatProvidesAdapter(AndroidModule module) {
      // Also unscoped: each injection calls NotificationManagerCompat.from again.
      super("android.support.v4.app.NotificationManagerCompat", false, "com.zenmerex.android.module.AndroidModule", "provideNotificationManagerCompat");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NotificationManagerCompat get() {
      return module.provideNotificationManagerCompat(context.get());
    }
  }
}
