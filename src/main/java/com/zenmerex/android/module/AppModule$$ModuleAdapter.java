package com.zenmerex.android.module;

import android.content.Context;
import android.os.Handler;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.BaseJson;
import com.seldalin.util.analytics.AnalyticsHandler;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.provider.CategoryListProvider;
import com.zenmerex.android.provider.CategoryProvider;
import com.zenmerex.android.provider.CookieProvider;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.ApplicationStateHandler;
import com.zenmerex.android.util.ThirdPartyAppInitializer;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Maps each AppModule provider method to a string key. A renamed type or qualifier must change
 * both here and in every requestBinding that names it.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = new String[] {

  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {

  };

  public AppModule$$ModuleAdapter() {
    // Arguments mirror @Module(complete = false, library = true): no injects, no static
    // injections, not an override module, no includes.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AppModule newModule() {
    return new AppModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    // Every requestBinding for "android.content.Context" in the adapters below resolves to this
    // entry.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Qualified keys have the form "@javax.inject.Named(value=x)/type". The uuid and device_type
    // Strings differ only by this prefix.
    map.contributeProvidesBinding("@javax.inject.Named(value=main)/android.os.Handler", new ProvideMainHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=uuid)/java.lang.String", new ProvideUUIDProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenmerex.android.provider.HeaderProvider", new ProvideHeaderProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.seldalin.provider.AuthTokenProvider", new ProvideAuthTokenProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.seldalin.util.BaseJson", new ProvideBaseJsonProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=device_type)/java.lang.String", new ProvideDeviceTypeProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenmerex.android.provider.CookieProvider", new ProvideCookieProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenmerex.android.util.ApplicationStateHandler", new ProvideApplicationStateHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.loopj.android.http.SyncHttpClient", new ProvideSyncHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenmerex.android.provider.CategoryListProvider", new ProvideCategoryListProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenmerex.android.util.ThirdPartyAppInitializer", new ProvideThirdPartyAppInitializerProvidesAdapter(module));
    map.contributeProvidesBinding("com.seldalin.util.analytics.AnalyticsHandler", new ProvideAnalyticsHandlerProvidesAdapter(module));
    // There is one line per @Provides method. A provider method not contributed here has no
    // binding in the graph.
    map.contributeProvidesBinding("com.zenmerex.android.provider.CategoryProvider", new ProvideCategoryProviderProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AppModule module;

    public ProvideContextProvidesAdapter(AppModule module) {
      // false means unscoped: each Context request calls provideContext again.
      super("android.content.Context", false, "com.zenmerex.android.module.AppModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // This binding has no dependencies, so it needs no attach or getDependencies override.
      return module.provideContext();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideMainHandlerProvidesAdapter extends ProvidesBinding<Handler> implements Provider<Handler> {
    private final AppModule module;

    public ProvideMainHandlerProvidesAdapter(AppModule module) {
      // true marks the binding singleton, matching @Singleton, so the graph keeps the first
      // Handler it gets.
      super("@javax.inject.Named(value=main)/android.os.Handler", true, "com.zenmerex.android.module.AppModule", "provideMainHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Handler get() {
      return module.provideMainHandler();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideUUIDProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideUUIDProvidesAdapter(AppModule module) {
      // Singleton, so provideUUID runs once and the id stays fixed for the life of the graph.
      super("@javax.inject.Named(value=uuid)/java.lang.String", true, "com.zenmerex.android.module.AppModule", "provideUUID");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Linker may resolve this key from another module. AppModule is recorded as the
      // requester for error messages.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports context so that graph validation can detect a missing binding before get() is
      // called.
      getBindings.add(context);
    }

    @Override
    public String get() {
      // Valid only after attach; context is null until then.
      return module.provideUUID(context.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideHeaderProviderProvidesAdapter extends ProvidesBinding<HeaderProvider> implements Provider<HeaderProvider> {
    private final AppModule module;
    private Binding<Context> context;
    private Binding<String> UUID;
    private Binding<String> deviceType;
    private Binding<AuthTokenProvider> authTokenProvider;

    public ProvideHeaderProviderProvidesAdapter(AppModule module) {
      // Unscoped: each injection creates a new HeaderProvider.
      super("com.zenmerex.android.provider.HeaderProvider", false, "com.zenmerex.android.module.AppModule", "provideHeaderProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
      // Qualifier strings must equal the keys used in getBindings exactly, or the link fails.
      UUID = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=uuid)/java.lang.String", AppModule.class, getClass().getClassLoader());
      deviceType = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=device_type)/java.lang.String", AppModule.class, getClass().getClassLoader());
      authTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(UUID);
      getBindings.add(deviceType);
      // All four arguments must be declared here. An omitted one would not be checked when the
      // graph links.
      getBindings.add(authTokenProvider);
    }

    @Override
    public HeaderProvider get() {
      // Argument order must follow the provideHeaderProvider signature. UUID and deviceType are
      // both Strings, so swapping them would still compile.
      return module.provideHeaderProvider(context.get(), UUID.get(), deviceType.get(), authTokenProvider.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideAuthTokenProviderProvidesAdapter extends ProvidesBinding<AuthTokenProvider> implements Provider<AuthTokenProvider> {
    private final AppModule module;
    private Binding<Context> context;
    private Binding<BaseJson> json;

    public ProvideAuthTokenProviderProvidesAdapter(AppModule module) {
      // Singleton: the same AuthTokenProvider reaches HeaderProvider, CookieProvider and
      // ApplicationStateHandler.
      super("com.seldalin.provider.AuthTokenProvider", true, "com.zenmerex.android.module.AppModule", "provideAuthTokenProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
      // Resolves to the singleton JsonUtils returned by provideBaseJson.
      json = (Binding<BaseJson>) linker.requestBinding("com.seldalin.util.BaseJson", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(json);
    }

    @Override
    public AuthTokenProvider get() {
      // Each call builds a new AuthTokenProvider; reuse comes only from the singleton flag.
      return module.provideAuthTokenProvider(context.get(), json.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideBaseJsonProvidesAdapter extends ProvidesBinding<BaseJson> implements Provider<BaseJson> {
    private final AppModule module;

    public ProvideBaseJsonProvidesAdapter(AppModule module) {
      // Singleton, shared by every consumer of BaseJson.
      super("com.seldalin.util.BaseJson", true, "com.zenmerex.android.module.AppModule", "provideBaseJson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BaseJson get() {
      return module.provideBaseJson();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideDeviceTypeProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideDeviceTypeProvidesAdapter(AppModule module) {
      // Unscoped: the string resource is read again on each request.
      super("@javax.inject.Named(value=device_type)/java.lang.String", false, "com.zenmerex.android.module.AppModule", "provideDeviceType");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public String get() {
      return module.provideDeviceType(context.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideCookieProviderProvidesAdapter extends ProvidesBinding<CookieProvider> implements Provider<CookieProvider> {
    private final AppModule module;
    private Binding<Context> context;
    private Binding<AuthTokenProvider> authTokenProvider;
    private Binding<BaseJson> json;

    public ProvideCookieProviderProvidesAdapter(AppModule module) {
      // Unscoped: each injection gets a new CookieProvider built over the shared token provider
      // and json.
      super("com.zenmerex.android.provider.CookieProvider", false, "com.zenmerex.android.module.AppModule", "provideCookieProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
      authTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", AppModule.class, getClass().getClassLoader());
      json = (Binding<BaseJson>) linker.requestBinding("com.seldalin.util.BaseJson", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(authTokenProvider);
      getBindings.add(json);
    }

    @Override
    public CookieProvider get() {
      // Order matches provideCookieProvider: context, token provider, json.
      return module.provideCookieProvider(context.get(), authTokenProvider.get(), json.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideApplicationStateHandlerProvidesAdapter extends ProvidesBinding<ApplicationStateHandler> implements Provider<ApplicationStateHandler> {
    private final AppModule module;
    private Binding<AuthTokenProvider> tokenProvider;

    public ProvideApplicationStateHandlerProvidesAdapter(AppModule module) {
      // Singleton, and its token provider is the same shared instance.
      super("com.zenmerex.android.util.ApplicationStateHandler", true, "com.zenmerex.android.module.AppModule", "provideApplicationStateHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      tokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.seldalin.provider.AuthTokenProvider", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tokenProvider);
    }

    @Override
    public ApplicationStateHandler get() {
      return module.provideApplicationStateHandler(tokenProvider.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideSyncHttpClientProvidesAdapter extends ProvidesBinding<SyncHttpClient> implements Provider<SyncHttpClient> {
    private final AppModule module;

    public ProvideSyncHttpClientProvidesAdapter(AppModule module) {
      // Singleton: one SyncHttpClient serves the whole graph.
      super("com.loopj.android.http.SyncHttpClient", true, "com.zenmerex.android.module.AppModule", "provideSyncHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SyncHttpClient get() {
      return module.provideSyncHttpClient();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideCategoryListProviderProvidesAdapter extends ProvidesBinding<CategoryListProvider> implements Provider<CategoryListProvider> {
    private final AppModule module;
    private Binding<Context> context;
    private Binding<BaseJson> json;

    public ProvideCategoryListProviderProvidesAdapter(AppModule module) {
      // Singleton, built once with the shared BaseJson.
      super("com.zenmerex.android.provider.CategoryListProvider", true, "com.zenmerex.android.module.AppModule", "provideCategoryListProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
      json = (Binding<BaseJson>) linker.requestBinding("com.seldalin.util.BaseJson", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(json);
    }

    @Override
    public CategoryListProvider get() {
      return module.provideCategoryListProvider(context.get(), json.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideThirdPartyAppInitializerProvidesAdapter extends ProvidesBinding<ThirdPartyAppInitializer> implements Provider<ThirdPartyAppInitializer> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideThirdPartyAppInitializerProvidesAdapter(AppModule module) {
      super("com.zenmerex.android.util.ThirdPartyAppInitializer", true, "com.zenmerex.android.module.AppModule", "provideThirdPartyAppInitializer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Linked so that the Context parameter of provideThirdPartyAppInitializer can be supplied.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ThirdPartyAppInitializer get() {
      return module.provideThirdPartyAppInitializer(context.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideAnalyticsHandlerProvidesAdapter extends ProvidesBinding<AnalyticsHandler> implements Provider<AnalyticsHandler> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideAnalyticsHandlerProvidesAdapter(AppModule module) {
      // Singleton, so the analytics handler is created once with the key read from resources.
      super("com.seldalin.util.analytics.AnalyticsHandler", true, "com.zenmerex.android.module.AppModule", "provideAnalyticsHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AnalyticsHandler get() {
      return module.provideAnalyticsHandler(context.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider} to inject the
   * appropriate field or argument values. This implemention may be used when
   * an @{@link Provides}
   * method is overridden. It invokes the overriding method
   * and does not inject the overridden method.
   */
  public static final class ProvideCategoryProviderProvidesAdapter extends ProvidesBinding<CategoryProvider> implements Provider<CategoryProvider> {
    private final AppModule module;

    public ProvideCategoryProviderProvidesAdapter(AppModule module) {
      // Singleton over CategoryProvider.get(), so provideCategoryProvider runs at most once per
      // graph.
      super("com.zenmerex.android.provider.CategoryProvider", true, "com.zenmerex.android.module.AppModule", "provideCategoryProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CategoryProvider get() {
      return module.provideCategoryProvider();
    }
  }
}
