/*
 * Builds the CategoriesApi binding. Each get() takes a Context, a UrlResolver and an SslDataLoader
 * from its three providers and passes them to NetworkModule.Companion.provideCategoriesApi.
 * Nothing is cached here, so every get() calls the module method again. create is the static entry
 * point the components use, and newInstance lets callers pass plain values instead of providers.
 */
package app.di8;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import app.category.remote.CategoriesApi;
import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContextBindingFactory implements Factory<CategoriesApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> pluginProvider;

  private final Provider<SslDataLoader> helperProvider;

  public ContextBindingFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> pluginProvider, Provider<SslDataLoader> helperProvider) {
    this.contextProvider = contextProvider;
    this.pluginProvider = pluginProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CategoriesApi get() {
    return newInstance(contextProvider.get(), pluginProvider.get(), helperProvider.get());
  }

  public static ContextBindingFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> pluginProvider, Provider<SslDataLoader> helperProvider) {
    return new ContextBindingFactory(contextProvider, pluginProvider, helperProvider);
  }

  public static CategoriesApi newInstance(Context context, UrlResolver plugin,
      SslDataLoader helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API is never handed to consumers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideCategoriesApi(context, plugin, helper));
  }
}
