/*
 * Dagger factory for PaymentsViewModel: create stores the processor provider, and get() reads it
 * once per call and hands the processor to newInstance, which constructs the view model;
 * newInstance alone serves callers that already hold a processor.
 */
package payments.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import payments.processor.PaymentsProcessor;

/**
 * Builds a PaymentsViewModel over the processor its provider gives; each get() returns a new view
 * model.
 */
public final class PaymentsViewModelFactory implements Factory<PaymentsViewModel> {
  private final Provider<PaymentsProcessor> paymentsProcessorProvider;

  public PaymentsViewModelFactory(Provider<PaymentsProcessor> paymentsProcessorProvider) {
    this.paymentsProcessorProvider = paymentsProcessorProvider;
  }

  public static PaymentsViewModelFactory create(Provider<PaymentsProcessor> paymentsProcessorProvider) {
    return new PaymentsViewModelFactory(paymentsProcessorProvider);
  }

  public static PaymentsViewModel newInstance(PaymentsProcessor paymentsProcessor) {
    return new PaymentsViewModel(paymentsProcessor);
  }

  @Override
  public PaymentsViewModel get() {
    // Whatever the provider returns is passed on as is.
    return newInstance(paymentsProcessorProvider.get());
  }
}
