/*
 * Dagger factory that supplies the notification-token local use case. On every get() call it hands
 * the AddressRepository from its provider to the matching UseCaseModule provides method.
 */
package app.di15;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import injection.GetFirebaseNotificationTokenLocalUseCase;

import javax.inject.Provider;

public final class StatementFactory implements Factory<GetFirebaseNotificationTokenLocalUseCase> {
  /**
   * Receiver of the provides call, kept as a plain reference and never resolved.
   */
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  public StatementFactory(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GetFirebaseNotificationTokenLocalUseCase get() {
    return provideGetFirebaseNotificationToken(module, clientProvider.get());
  }

  public static StatementFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    return new StatementFactory(module, clientProvider);
  }

  public static GetFirebaseNotificationTokenLocalUseCase provideGetFirebaseNotificationToken(
      UseCaseModule instance, AddressRepository client) {
    // checkNotNullFromProvides makes a null from the module method fail here with
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFirebaseNotificationTokenRepository(client));
  }
}
