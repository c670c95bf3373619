/*
 * Dagger factory for HomeRemoteImpl: each get call pulls a HomeWebService from the provider and
 * wraps it in a new HomeRemoteImpl; create and newInstance are static entry points.
 */
package app.home5;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<HomeRemoteImpl> {
  private final Provider<HomeWebService> provider;

  public ServiceFactory(Provider<HomeWebService> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(Provider<HomeWebService> provider) {
    return new ServiceFactory(provider);
  }

  public static HomeRemoteImpl newInstance(HomeWebService service) {
    return new HomeRemoteImpl(service);
  }

  @Override
  public HomeRemoteImpl get() {
    return newInstance(provider.get());
  }
}
