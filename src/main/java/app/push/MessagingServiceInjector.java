package app.push;

import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService;

import dagger.MembersInjector;

import injection.SaveFirebaseNotificationTokenUseCase;

public final class MessagingServiceInjector implements MembersInjector<SpidFirebaseMessagingService>
{

  /**
   * Writes the field directly, so saveTokenUseCase must stay accessible from this class.
   */
  public static void injectService(SpidFirebaseMessagingService service, SaveFirebaseNotificationTokenUseCase saveTokenUseCase)
  {
    service.saveTokenUseCase = saveTokenUseCase;
  }
}
