/*
 * Supplies home.remote.HomeService by passing a RemoteProvider into the module's provideUseCase(),
 * throwing NullPointerException if it returns null. Nothing is cached here: each get() resolves
 * deepLinkSourceProvider and calls the module again. DaggerHomeComponent wraps both this factory
 * and its input in DoubleCheck, so in that graph the module method runs only once.
 */
package di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import home.remote.HomeService;
import remote.provider.RemoteProvider;

import javax.inject.Provider;

public final class UpdateSourceFactory implements Factory<HomeService> {
  private final RepositoryProvidersModule component;

  private final Provider<RemoteProvider> deepLinkSourceProvider;

  public UpdateSourceFactory(RepositoryProvidersModule component,
      Provider<RemoteProvider> deepLinkSourceProvider) {
    this.component = component;
    this.deepLinkSourceProvider = deepLinkSourceProvider;
  }

  public static UpdateSourceFactory create(RepositoryProvidersModule component,
      Provider<RemoteProvider> deepLinkSourceProvider) {
    return new UpdateSourceFactory(component, deepLinkSourceProvider);
  }

  /**
   * Static form for callers that already hold the module and a RemoteProvider; the same null check
   * applies.
   */
  public static HomeService provideUpdateSource(RepositoryProvidersModule instance,
      RemoteProvider deepLinkSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(deepLinkSource));
  }

  @Override
  public HomeService get() {
    return provideUpdateSource(component, deepLinkSourceProvider.get());
  }
}
