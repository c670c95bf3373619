package app.offers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import offersdata.OffersRepository;

import offersdomain.OffersGateway;

/**
 * Dagger factory for OffersGateway, built from a MapperModule and a repository provider.
 */
public final class GatewayFactory implements Factory<OffersGateway> {
  private final MapperModule component;

  private final Provider<OffersRepository> provider;

  public GatewayFactory(MapperModule component, Provider<OffersRepository> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public OffersGateway get() {
    // Pulls the repository from the provider on every get(), so no gateway is kept here.
    return provideGateway(component, provider.get());
  }

  public static GatewayFactory create(MapperModule component,
      Provider<OffersRepository> provider) {
    return new GatewayFactory(component, provider);
  }

  public static OffersGateway provideGateway(MapperModule instance, OffersRepository remote) {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersFactory(remote));
  }
}
