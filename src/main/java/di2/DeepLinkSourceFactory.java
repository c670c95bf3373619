/*
 * Dagger factory that turns the module's provideFactory() into a Provider of RemoteProvider. Each
 * get() resolves the HomeService provider, here the app.home6 type rather than the home.remote one
 * UpdateSourceFactory produces, and passes it to the module, throwing NullPointerException on a
 * null result. DaggerHomeComponent wraps this factory in DoubleCheck, so there it runs once per
 * component.
 */
package di2;

import app.home6.HomeService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.provider.RemoteProvider;

import javax.inject.Provider;

public final class DeepLinkSourceFactory implements Factory<RemoteProvider> {
  private final RepositoryProvidersModule component;

  private final Provider<HomeService> linkParserProvider;

  public DeepLinkSourceFactory(RepositoryProvidersModule component,
      Provider<HomeService> linkParserProvider) {
    this.component = component;
    this.linkParserProvider = linkParserProvider;
  }

  public static DeepLinkSourceFactory create(RepositoryProvidersModule component,
      Provider<HomeService> linkParserProvider) {
    return new DeepLinkSourceFactory(component, linkParserProvider);
  }

  public static RemoteProvider provideDeepLinkSource(RepositoryProvidersModule instance,
      HomeService linkParser) {
    return Preconditions.checkNotNullFromProvides(instance.provideFactory(linkParser));
  }

  @Override
  public RemoteProvider get() {
    return provideDeepLinkSource(component, linkParserProvider.get());
  }
}
