/*
 * Assembles a CheckoutProcessor from an Android Context and twelve use cases covering cached-info
 * reset, checkout loading, local address, card listing, coupon checks, payment, payment
 * authorisation, common payment data, local and remote full user, bank list and delivery windows.
 * The constructor or create() stores the thirteen providers once. Every get() asks each provider
 * for one value and builds a new processor, and newInstance() does that last step for callers that
 * already hold the values. All four entry points keep one fixed parameter order, which the
 * processor's constructor also expects.
 */
package checkout;

import android.content.Context;
import app.address.GetAddressLocalUseCase;
import app.bank.usecase.GetBankListUseCase;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.di.usecase.GetCheckoutUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.payment.AuthorizePaymentUseCase;
import app.payment.CheckCuponCodeUseCase;
import app.payment.GetCommonPaymentDataUseCase;
import app.payment.ListCardsUseCase;
import app.payment.PayCheckoutUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutProcessorFactory implements Factory<CheckoutProcessor> {
  /**
   * The Context is injected through a provider like every use case, so the processor receives
   * whatever Context the graph binds for that type.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider;
  private final Provider<GetCheckoutUseCase> getCheckoutUseCaseProvider;
  private final Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;
  private final Provider<ListCardsUseCase> listCardUseCaseProvider;
  private final Provider<CheckCuponCodeUseCase> checkCuponCodeUserCaseProvider;
  private final Provider<PayCheckoutUseCase> payCheckoutUseCaseProvider;
  private final Provider<AuthorizePaymentUseCase> authorizePaymentUseCaseProvider;
  /**
   * Several field names differ from their types; for example,
   * getSelectedPaymentMethodUseCaseProvider holds a GetCommonPaymentDataUseCase provider. The
   * type, not the name, decides what Dagger binds here.
   */
  private final Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider;
  private final Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;
  private final Provider<GetBankListUseCase> bankListUseCaseProvider;
  private final Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider;
  /**
   * The local and remote full-user use cases are distinct types, and the processor receives both,
   * in the last and tenth slots respectively.
   */
  private final Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

  /**
   * The constructor only stores the thirteen providers and calls none of them, so building the
   * factory creates no use case.
   */
  public CheckoutProcessorFactory(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetCheckoutUseCase> getCheckoutUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<ListCardsUseCase> listCardUseCaseProvider,
      Provider<CheckCuponCodeUseCase> checkCuponCodeUserCaseProvider,
      Provider<PayCheckoutUseCase> payCheckoutUseCaseProvider,
      Provider<AuthorizePaymentUseCase> authorizePaymentUseCaseProvider,
      Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<GetBankListUseCase> bankListUseCaseProvider,
      Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.resetAllCachedInfoUseCaseProvider = resetAllCachedInfoUseCaseProvider;
    this.getCheckoutUseCaseProvider = getCheckoutUseCaseProvider;
    this.getAddressLocalUseCaseProvider = getAddressLocalUseCaseProvider;
    this.listCardUseCaseProvider = listCardUseCaseProvider;
    this.checkCuponCodeUserCaseProvider = checkCuponCodeUserCaseProvider;
    this.payCheckoutUseCaseProvider = payCheckoutUseCaseProvider;
    this.authorizePaymentUseCaseProvider = authorizePaymentUseCaseProvider;
    this.getSelectedPaymentMethodUseCaseProvider = getSelectedPaymentMethodUseCaseProvider;
    this.getFullUserLocalUseCaseProvider = getFullUserLocalUseCaseProvider;
    this.bankListUseCaseProvider = bankListUseCaseProvider;
    this.getDeliveryWindowsUseCaseProvider = getDeliveryWindowsUseCaseProvider;
    this.getFullUserUseCaseProvider = getFullUserUseCaseProvider;
  }

  /**
   * create() mirrors the constructor argument for argument and returns a new factory on each call,
   * unlike the parameterless factories that share one instance.
   */
  public static CheckoutProcessorFactory create(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetCheckoutUseCase> getCheckoutUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<ListCardsUseCase> listCardUseCaseProvider,
      Provider<CheckCuponCodeUseCase> checkCuponCodeUserCaseProvider,
      Provider<PayCheckoutUseCase> payCheckoutUseCaseProvider,
      Provider<AuthorizePaymentUseCase> authorizePaymentUseCaseProvider,
      Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<GetBankListUseCase> bankListUseCaseProvider,
      Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider) {
    return new CheckoutProcessorFactory(contextProvider, resetAllCachedInfoUseCaseProvider, getCheckoutUseCaseProvider, getAddressLocalUseCaseProvider, listCardUseCaseProvider, checkCuponCodeUserCaseProvider, payCheckoutUseCaseProvider, authorizePaymentUseCaseProvider, getSelectedPaymentMethodUseCaseProvider, getFullUserLocalUseCaseProvider, bankListUseCaseProvider, getDeliveryWindowsUseCaseProvider, getFullUserUseCaseProvider);
  }

  /**
   * newInstance takes ready values in the same thirteen-slot order. Each slot has a different
   * declared type, so type checking catches a swapped pair as long as none of those types extends
   * another.
   */
  public static CheckoutProcessor newInstance(Context context,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase,
      GetCheckoutUseCase getCheckoutUseCase,
      GetAddressLocalUseCase getAddressLocalUseCase,
      ListCardsUseCase listCardUseCase,
      CheckCuponCodeUseCase checkCuponCodeUserCase,
      PayCheckoutUseCase payCheckoutUseCase,
      AuthorizePaymentUseCase authorizePaymentUseCase,
      GetCommonPaymentDataUseCase getSelectedPaymentMethodUseCase,
      GetFullUserLocalUseCase getFullUserLocalUseCase,
      GetBankListUseCase bankListUseCase,
      GetDeliveryWindowsUseCase getDeliveryWindowsUseCase,
      GetFullUserUseCase getFullUserUseCase) {
    // The arguments go to the CheckoutProcessor constructor unchanged and in the same order.
    return new CheckoutProcessor(context, resetAllCachedInfoUseCase, getCheckoutUseCase, getAddressLocalUseCase, listCardUseCase, checkCuponCodeUserCase, payCheckoutUseCase, authorizePaymentUseCase, getSelectedPaymentMethodUseCase, getFullUserLocalUseCase, bankListUseCase, getDeliveryWindowsUseCase, getFullUserUseCase);
  }

  @Override
  public CheckoutProcessor get() {
    // Every get() calls all thirteen providers, left to right from the Context to the full-user
    // use case, and builds a new CheckoutProcessor. Nothing is cached between calls, so two calls
    // give two processors.
    return newInstance(contextProvider.get(), resetAllCachedInfoUseCaseProvider.get(), getCheckoutUseCaseProvider.get(), getAddressLocalUseCaseProvider.get(), listCardUseCaseProvider.get(), checkCuponCodeUserCaseProvider.get(), payCheckoutUseCaseProvider.get(), authorizePaymentUseCaseProvider.get(), getSelectedPaymentMethodUseCaseProvider.get(), getFullUserLocalUseCaseProvider.get(), bankListUseCaseProvider.get(), getDeliveryWindowsUseCaseProvider.get(), getFullUserUseCaseProvider.get());
  }
}
