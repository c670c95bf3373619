/*
 * Dagger factory for OffersRemoteDataSource: get() takes one OffersService from the provider it
 * was built with and wraps it in a new data source, while newInstance does the same for a service
 * already in hand.
 */
package offersapi;

import app.offers2.OffersRemoteDataSource;
import app.offers2.OffersService;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OffersRemoteDataSource from the offers Retrofit service.
 */
public final class OffersApiFactory implements Factory<OffersRemoteDataSource> {
  private final Provider<OffersService> webServiceRetrofitProvider;

  public OffersApiFactory(Provider<OffersService> webServiceRetrofitProvider) {
    this.webServiceRetrofitProvider = webServiceRetrofitProvider;
  }

  public static OffersApiFactory create(Provider<OffersService> webServiceRetrofitProvider) {
    return new OffersApiFactory(webServiceRetrofitProvider);
  }

  public static OffersRemoteDataSource newInstance(OffersService webServiceRetrofit) {
    return new OffersRemoteDataSource(webServiceRetrofit);
  }

  @Override
  public OffersRemoteDataSource get() {
    // Each call reads the provider again and builds a new data source.
    return newInstance(webServiceRetrofitProvider.get());
  }
}
