/*
 * Builds VerifySellerUseCase instances for Dagger from a GetSellerUseCase provider and a
 * ChangeSellerUseCase provider. Each get() resolves both and constructs a new use case through
 * newInstance.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.seller.ChangeSellerUseCase;
import app.inject.session.GetSellerUseCase;

import javax.inject.Provider;

public final class ResolverFactory implements Factory<VerifySellerUseCase> {
  private final Provider<GetSellerUseCase> dataProvider;

  private final Provider<ChangeSellerUseCase> mapperProvider;

  public ResolverFactory(Provider<GetSellerUseCase> dataProvider,
      Provider<ChangeSellerUseCase> mapperProvider) {
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ResolverFactory create(Provider<GetSellerUseCase> dataProvider,
      Provider<ChangeSellerUseCase> mapperProvider) {
    return new ResolverFactory(dataProvider, mapperProvider);
  }

  /**
   * GetSellerUseCase goes first and ChangeSellerUseCase second, matching the constructor by
   * position.
   */
  public static VerifySellerUseCase newInstance(GetSellerUseCase arg0,
      ChangeSellerUseCase arg1) {
    return new VerifySellerUseCase(arg0, arg1);
  }

  @Override
  public VerifySellerUseCase get() {
    // Both providers are resolved on every call, in argument order.
    return newInstance(dataProvider.get(), mapperProvider.get());
  }
}
