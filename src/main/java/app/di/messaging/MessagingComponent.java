/*
 * Builds the objects SpidFirebaseMessagingService needs from an AppComponent. builder() hands out
 * a factory, create() checks the component and wraps it, and inject() gives the service a
 * SaveFirebaseNotificationTokenUseCase through MessagingServiceInjector. That use case is
 * assembled from the component's common repository, store local and session key store, plus three
 * smaller use cases built on the spot. Nothing is cached, so each inject() call builds a fresh set
 * of use cases.
 */
package app.di.messaging;

import app.di15.AppComponent;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import injection.SaveFirebaseNotificationTokenLocalUseCase;
import injection.SaveFirebaseNotificationTokenUseCase;
import app.push.MessagingServiceInjector;

import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService;

import dagger.internal.Preconditions;

public final class MessagingComponent {
  private MessagingComponent() {
  }

  public static MessagingComponent2.MessagingComponentFactory builder() {
    return new MessagingComponentBuilder();
  }

  private static final class MessagingComponentBuilder implements MessagingComponent2.MessagingComponentFactory {
    @Override
    public MessagingComponent2 create(AppComponent appComponent) {
      // A null component fails here with a NullPointerException instead of later inside a provider
      // method.
      Preconditions.checkNotNull(appComponent);
      return new MessagingComponentImpl(appComponent);
    }
  }

  private static final class MessagingComponentImpl implements MessagingComponent2 {
    private final AppComponent appComponent;

    private final MessagingComponentImpl self = this;

    private GetConsumerLocalUseCase provideRemoteDataSource() {
      // checkNotNullFromComponent throws a NullPointerException when the component method returns
      // null, so a missing repository stops injection at this point.
      return new GetConsumerLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private GetCountryHeaderUseCase provideApiService() {
      return new GetCountryHeaderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private SpidFirebaseMessagingService injectService(SpidFirebaseMessagingService instance) {
      MessagingServiceInjector.injectSaveFirebaseNotificationTokenUseCase(instance, provideMessagingHelper());
      return instance;
    }

    private SaveFirebaseNotificationTokenLocalUseCase provideNotifier() {
      return new SaveFirebaseNotificationTokenLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SaveFirebaseNotificationTokenUseCase provideMessagingHelper() {
      // getCommonRepository() is queried three times per injection: here, and inside the two
      // nested builders for the consumer-local and token-local use cases.
      return new SaveFirebaseNotificationTokenUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore()), provideApiService(), provideRemoteDataSource(), provideNotifier());
    }

    @Override
    public void inject(SpidFirebaseMessagingService service) {
      injectService(service);
    }

    private MessagingComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }
}
