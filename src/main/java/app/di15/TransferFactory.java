/*
 * Dagger factory for GetFullUserFromCartUseCase, which UseCaseModule.provideGetUser builds from a
 * GetFullUserUseCase and a GetFullUserLocalUseCase. get() resolves both providers on each call,
 * and provideGetFullUserFromCart passes them on with the module and null-checks the result.
 */
package app.di15;

import app.user.GetFullUserFromCartUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferFactory implements Factory<GetFullUserFromCartUseCase> {
  /**
   * Receiver of provideGetUser, stored as a plain instance and never resolved.
   */
  private final UseCaseModule module;

  private final Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

  private final Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;

  public TransferFactory(UseCaseModule module,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider) {
    this.module = module;
    this.getFullUserUseCaseProvider = getFullUserUseCaseProvider;
    this.getFullUserLocalUseCaseProvider = getFullUserLocalUseCaseProvider;
  }

  @Override
  public GetFullUserFromCartUseCase get() {
    // The non-local use case goes first and the local one second, matching the parameter order of
    // provideGetUser.
    return provideGetFullUserFromCart(module, getFullUserUseCaseProvider.get(), getFullUserLocalUseCaseProvider.get());
  }

  public static TransferFactory create(UseCaseModule module,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider) {
    return new TransferFactory(module, getFullUserUseCaseProvider, getFullUserLocalUseCaseProvider);
  }

  /**
   * Proxies {@link UseCaseModule#provideGetUser(GetFullUserUseCase, GetFullUserLocalUseCase)}.
   */
  public static GetFullUserFromCartUseCase provideGetFullUserFromCart(
      UseCaseModule instance, GetFullUserUseCase getFullUserUseCase,
      GetFullUserLocalUseCase getFullUserLocalUseCase) {
    // A null from provideGetUser becomes NullPointerException here, so the use case handed out is
    // always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUser(getFullUserUseCase, getFullUserLocalUseCase));
  }
}
