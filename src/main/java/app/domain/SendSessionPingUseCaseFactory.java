/*
 * Assembles SendSessionPingUseCase objects from a GetCommonDataLocalUseCase and an event-sending
 * use case taken from a separate package. The constructor and create only keep both providers. get
 * resolves them in that order and passes them to newInstance, which also accepts already-built
 * dependencies.
 */
package app.domain;

import app.di13.SendVtexEventUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendSessionPingUseCaseFactory implements Factory<SendSessionPingUseCase> {
  private final Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

  private final Provider<SendVtexEventUseCase> sendVtexEventProvider;

  /**
   * The common-data provider comes first and the event-sending provider second, matching create,
   * newInstance and the use case constructor.
   */
  public SendSessionPingUseCaseFactory(Provider<GetCommonDataLocalUseCase> commonDataLocalProvider,
      Provider<SendVtexEventUseCase> sendVtexEventProvider) {
    this.commonDataLocalProvider = commonDataLocalProvider;
    this.sendVtexEventProvider = sendVtexEventProvider;
  }

  public static SendSessionPingUseCaseFactory create(Provider<GetCommonDataLocalUseCase> commonDataLocalProvider,
      Provider<SendVtexEventUseCase> sendVtexEventProvider) {
    return new SendSessionPingUseCaseFactory(commonDataLocalProvider, sendVtexEventProvider);
  }

  public static SendSessionPingUseCase newInstance(GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      SendVtexEventUseCase sendVtexEventUseCase) {
      return new SendSessionPingUseCase(getCommonDataLocalUseCase, sendVtexEventUseCase);
  }

  @Override
  public SendSessionPingUseCase get() {
    // Both providers are resolved on every call, and a new use case is returned each time.
    return newInstance(commonDataLocalProvider.get(), sendVtexEventProvider.get());
  }
}
