/*
 * Produces a ProductsService by passing a Context, a UrlResolver and an SslDataLoader to
 * HostModule.Companion.provideHostConfig. Each get() reads the three providers in that order and
 * goes through provideConnection. Its null check makes a null from provideHostConfig fail with a
 * NullPointerException. In SearchComponent the last two providers come straight from
 * UrlResolverFactory.create() and SslDataLoaderFactory.create(), and the result is not memoized
 * there.
 */
package app.di9;

import android.content.Context;

import app.adapter.ProductsService;
import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionFactory implements Factory<ProductsService> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> frameworkProvider;

  private final Provider<SslDataLoader> resolverProvider;

  public ConnectionFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> frameworkProvider, Provider<SslDataLoader> resolverProvider) {
    this.contextProvider = contextProvider;
    this.frameworkProvider = frameworkProvider;
    this.resolverProvider = resolverProvider;
  }

  public static ConnectionFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> frameworkProvider, Provider<SslDataLoader> resolverProvider) {
    return new ConnectionFactory(contextProvider, frameworkProvider, resolverProvider);
  }

  public static ProductsService provideConnection(Context context, UrlResolver framework,
      SslDataLoader resolver) {
    return Preconditions.checkNotNullFromProvides(HostModule.Companion.provideHostConfig(context, framework, resolver));
  }

  @Override
  public ProductsService get() {
    return provideConnection(contextProvider.get(), frameworkProvider.get(), resolverProvider.get());
  }
}
