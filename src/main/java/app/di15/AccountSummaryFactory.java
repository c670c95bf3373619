/*
 * Dagger factory that yields a CommonDataProvider by passing the AddressRepository from its
 * provider to UseCaseModule.provideGetEnvironmentTag. get() resolves the provider on every call,
 * and the static provideAccountSummary makes the module call.
 */
package app.di15;

import app.common2.CommonDataProvider;
import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSummaryFactory implements Factory<CommonDataProvider> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  public AccountSummaryFactory(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public CommonDataProvider get() {
    return provideAccountSummary(module, clientProvider.get());
  }

  public static AccountSummaryFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    return new AccountSummaryFactory(module, clientProvider);
  }

  public static CommonDataProvider provideAccountSummary(UseCaseModule instance,
      AddressRepository client) {
    // If the module method yields null, this throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetEnvironmentTag(client));
  }
}
