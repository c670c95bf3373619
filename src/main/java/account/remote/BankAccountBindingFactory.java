/*
 * Dagger factory that builds a new RemoteImpl around the ReportWebService its provider returns.
 * get() reads the provider on every call and hands the value to the static newBankAccountBinding,
 * which can also be called without a factory.
 */
package account.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankAccountBindingFactory implements Factory<RemoteImpl> {
  private final Provider<ReportWebService> viewProvider;

  public BankAccountBindingFactory(Provider<ReportWebService> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RemoteImpl get() {
    return newBankAccountBinding(viewProvider.get());
  }

  public static BankAccountBindingFactory create(Provider<ReportWebService> viewProvider) {
    return new BankAccountBindingFactory(viewProvider);
  }

  public static RemoteImpl newBankAccountBinding(ReportWebService view) {
    return new RemoteImpl(view);
  }
}
