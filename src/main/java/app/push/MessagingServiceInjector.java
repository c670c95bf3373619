/*
 * Dagger members injector for the messaging service: injectMembers fetches a token-saving use case
 * from its provider and writes it into the service's field through the static helper.
 */
package app.push;

import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService;

import dagger.MembersInjector;

import injection.SaveFirebaseNotificationTokenUseCase;

import javax.inject.Provider;

public final class MessagingServiceInjector implements MembersInjector<SpidFirebaseMessagingService>
{
  /**
   * Queried on every injectMembers call; whether that yields a shared or a new instance depends on
   * the provider's binding.
   */
  private final Provider<SaveFirebaseNotificationTokenUseCase> saveTokenUseCaseProvider;

  public MessagingServiceInjector(Provider<SaveFirebaseNotificationTokenUseCase> saveTokenUseCaseProvider)
  {
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
  }

  public static MembersInjector<SpidFirebaseMessagingService> create(
      Provider<SaveFirebaseNotificationTokenUseCase> saveTokenUseCaseProvider)
  {
    return new MessagingServiceInjector(saveTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(SpidFirebaseMessagingService instance)
  {
    // Must run before the service reads the field, since nothing else here sets it.
    injectSaveFirebaseNotificationTokenUseCase(instance, saveTokenUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so saveFirebaseNotificationTokenUseCase must stay accessible from this class.
   */
  public static void injectSaveFirebaseNotificationTokenUseCase(SpidFirebaseMessagingService service, SaveFirebaseNotificationTokenUseCase saveTokenUseCase)
  {
    service.saveFirebaseNotificationTokenUseCase = saveTokenUseCase;
  }
}
