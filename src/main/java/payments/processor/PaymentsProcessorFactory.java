/*
 * Dagger factory for PaymentsProcessor: create or the constructor stores seven providers (context,
 * the card add, list and delete use cases, the bank list, and the two common-payment-data use
 * cases), and get() resolves each one and passes the results to newInstance, which calls the
 * processor's constructor. newInstance can also be called directly with ready-made values. The
 * factory holds no other state, so one factory can serve any number of get() calls.
 */
package payments.processor;

import android.content.Context;

import app.bank.usecase.GetBankListUseCase;
import app.payment.AddCardUseCase;
import app.payment.DeleteCardUseCase;
import app.payment.GetCommonPaymentDataUseCase;
import app.payment.ListCardsUseCase;
import app.payment.StoreCommonDataUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentsProcessor from its seven providers; each get() reads them all and returns a
 * new processor.
 */
public final class PaymentsProcessorFactory implements Factory<PaymentsProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<AddCardUseCase> addCardUseCaseProvider;

  /**
   * Named for listing a card but typed ListCardsUseCase; its value is the third constructor
   * argument.
   */
  private final Provider<ListCardsUseCase> listCardUseCaseProvider;

  private final Provider<GetBankListUseCase> bankListUseCaseProvider;

  private final Provider<DeleteCardUseCase> deleteCardUseCaseProvider;

  /**
   * Holds the StoreCommonDataUseCase passed sixth; its name and type differ, so match by type when
   * editing.
   */
  private final Provider<StoreCommonDataUseCase> saveSelectedPaymentMethodUseCaseProvider;

  /**
   * Holds the GetCommonPaymentDataUseCase, the seventh and last argument.
   */
  private final Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider;

  public PaymentsProcessorFactory(Provider<Context> contextProvider,
      Provider<AddCardUseCase> addCardUseCaseProvider,
      Provider<ListCardsUseCase> listCardUseCaseProvider,
      Provider<GetBankListUseCase> bankListUseCaseProvider,
      Provider<DeleteCardUseCase> deleteCardUseCaseProvider,
      Provider<StoreCommonDataUseCase> saveSelectedPaymentMethodUseCaseProvider,
      Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.addCardUseCaseProvider = addCardUseCaseProvider;
    this.listCardUseCaseProvider = listCardUseCaseProvider;
    this.bankListUseCaseProvider = bankListUseCaseProvider;
    this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
    this.saveSelectedPaymentMethodUseCaseProvider = saveSelectedPaymentMethodUseCaseProvider;
    this.getSelectedPaymentMethodUseCaseProvider = getSelectedPaymentMethodUseCaseProvider;
  }

  public static PaymentsProcessorFactory create(Provider<Context> contextProvider,
      Provider<AddCardUseCase> addCardUseCaseProvider,
      Provider<ListCardsUseCase> listCardUseCaseProvider,
      Provider<GetBankListUseCase> bankListUseCaseProvider,
      Provider<DeleteCardUseCase> deleteCardUseCaseProvider,
      Provider<StoreCommonDataUseCase> saveSelectedPaymentMethodUseCaseProvider,
      Provider<GetCommonPaymentDataUseCase> getSelectedPaymentMethodUseCaseProvider) {
    return new PaymentsProcessorFactory(contextProvider, addCardUseCaseProvider, listCardUseCaseProvider, bankListUseCaseProvider, deleteCardUseCaseProvider, saveSelectedPaymentMethodUseCaseProvider, getSelectedPaymentMethodUseCaseProvider);
  }

  public static PaymentsProcessor newInstance(Context context, AddCardUseCase addCardUseCase,
      ListCardsUseCase listCardUseCase, GetBankListUseCase bankListUseCase,
      DeleteCardUseCase deleteCardUseCase, StoreCommonDataUseCase saveSelectedPaymentMethodUseCase,
      GetCommonPaymentDataUseCase getSelectedPaymentMethodUseCase) {
    // Arguments go in the exact order PaymentsProcessor's constructor declares them: context
    // first, the two common-data use cases last.
    return new PaymentsProcessor(context, addCardUseCase, listCardUseCase, bankListUseCase, deleteCardUseCase, saveSelectedPaymentMethodUseCase, getSelectedPaymentMethodUseCase);
  }

  @Override
  public PaymentsProcessor get() {
    // Java evaluates the arguments left to right, so each provider is read once per call; a
    // provider that throws stops the call before any processor is built.
    return newInstance(contextProvider.get(), addCardUseCaseProvider.get(), listCardUseCaseProvider.get(), bankListUseCaseProvider.get(), deleteCardUseCaseProvider.get(), saveSelectedPaymentMethodUseCaseProvider.get(), getSelectedPaymentMethodUseCaseProvider.get());
  }
}
