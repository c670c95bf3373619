/*
 * Builds the offers gateway service by handing a RemoteProvider to
 * MapperModule.provideOffersFactory. The module instance is fixed at construction, while the
 * remote provider is resolved on every get().
 */
package app.offers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import di3.RemoteProvider;

import app.offers3.OffersService;

/**
 * Dagger factory for OffersService, built from a MapperModule and a repository provider.
 */
public final class GatewayFactory implements Factory<OffersService> {
  /**
   * Module instance supplied once; OffersComponentFactory passes one per component.
   */
  private final MapperModule component;

  private final Provider<RemoteProvider> provider;

  public GatewayFactory(MapperModule component, Provider<RemoteProvider> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public OffersService get() {
    return provideGateway(component, provider.get());
  }

  public static GatewayFactory create(MapperModule component,
      Provider<RemoteProvider> provider) {
    return new GatewayFactory(component, provider);
  }

  public static OffersService provideGateway(MapperModule instance, RemoteProvider remote) {
    // Throws NullPointerException when the module returns null, instead of passing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersFactory(remote));
  }
}
