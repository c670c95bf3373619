/*
 * Builds a GetFullCheckoutCookiesUseCase for Dagger out of five providers. The constructor or the
 * static create method only stores the providers. Each get call then reads one value from every
 * provider and passes all five to newInstance, which calls the use case constructor. newInstance
 * can also be called directly with ready-made instances, which skips the providers entirely.
 * Because the providers are read only inside get, nothing is resolved when the factory itself is
 * built.
 */
package app.checkout.cookies2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.checkout.cookies.GetCookiesUseCase;
import app.checkout.cookies.GetSegmentIdUseCase;
import app.inject.session.GetSellerUseCase;

public final class AggregateFactory implements Factory<GetFullCheckoutCookiesUseCase> {
  private final Provider<GetCookiesUseCase> getCookiesUseCaseProvider;

  private final Provider<GetSegmentIdUseCase> getSegmentIdUseCaseProvider;

  /**
   * The field name differs from its type: this provider supplies the
   * SetFlagCheckoutAlreadyOpenedUseCase, which becomes the third constructor argument.
   */
  private final Provider<SetFlagCheckoutAlreadyOpenedUseCase> initCheckoutCookiesUseCaseProvider;

  private final Provider<GetCheckOutDomainCookiesUseCase> getCheckOutDomainCookiesUseCaseProvider;

  private final Provider<GetSellerUseCase> getSellerUseCaseProvider;

  public AggregateFactory(Provider<GetCookiesUseCase> getCookiesUseCaseProvider,
      Provider<GetSegmentIdUseCase> getSegmentIdUseCaseProvider,
      Provider<SetFlagCheckoutAlreadyOpenedUseCase> initCheckoutCookiesUseCaseProvider,
      Provider<GetCheckOutDomainCookiesUseCase> getCheckOutDomainCookiesUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider) {
    this.getCookiesUseCaseProvider = getCookiesUseCaseProvider;
    this.getSegmentIdUseCaseProvider = getSegmentIdUseCaseProvider;
    this.initCheckoutCookiesUseCaseProvider = initCheckoutCookiesUseCaseProvider;
    this.getCheckOutDomainCookiesUseCaseProvider = getCheckOutDomainCookiesUseCaseProvider;
    this.getSellerUseCaseProvider = getSellerUseCaseProvider;
  }

  @Override
  public GetFullCheckoutCookiesUseCase get() {
    // The providers are queried in constructor order: cookies, segment id, set-flag, domain
    // cookies, seller. Whether each call yields a new object or a shared one depends on how that
    // provider was bound.
    return newInstance(getCookiesUseCaseProvider.get(), getSegmentIdUseCaseProvider.get(), initCheckoutCookiesUseCaseProvider.get(), getCheckOutDomainCookiesUseCaseProvider.get(), getSellerUseCaseProvider.get());
  }

  public static AggregateFactory create(Provider<GetCookiesUseCase> getCookiesUseCaseProvider,
      Provider<GetSegmentIdUseCase> getSegmentIdUseCaseProvider,
      Provider<SetFlagCheckoutAlreadyOpenedUseCase> initCheckoutCookiesUseCaseProvider,
      Provider<GetCheckOutDomainCookiesUseCase> getCheckOutDomainCookiesUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider) {
    // Static counterpart of the constructor, with the same argument order. Nothing is checked
    // here, so a null provider fails only later, when get runs.
    return new AggregateFactory(getCookiesUseCaseProvider, getSegmentIdUseCaseProvider, initCheckoutCookiesUseCaseProvider, getCheckOutDomainCookiesUseCaseProvider, getSellerUseCaseProvider);
  }

  public static GetFullCheckoutCookiesUseCase newInstance(GetCookiesUseCase getCookiesUseCase,
      GetSegmentIdUseCase getSegmentIdUseCase,
      SetFlagCheckoutAlreadyOpenedUseCase initCheckoutCookiesUseCase,
      GetCheckOutDomainCookiesUseCase getCheckOutDomainCookiesUseCase,
      GetSellerUseCase getSellerUseCase) {
    // The five use cases are passed by position, so the use case constructor's parameter order
    // must match this call exactly.
    return new GetFullCheckoutCookiesUseCase(getCookiesUseCase, getSegmentIdUseCase, initCheckoutCookiesUseCase, getCheckOutDomainCookiesUseCase, getSellerUseCase);
  }
}
