/*
 * Produces SessionStatusGate objects around an AddressRepository from the held provider, or
 * directly from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStatusGateFactory implements Factory<SessionStatusGate> {
  private final Provider<AddressRepository> appProvider;

  public SessionStatusGateFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SessionStatusGateFactory create(Provider<AddressRepository> appProvider) {
    return new SessionStatusGateFactory(appProvider);
  }

  public static SessionStatusGate newInstance(AddressRepository appRepository) {
    return new SessionStatusGate(appRepository);
  }

  @Override
  public SessionStatusGate get() {
    // Each call resolves the repository and constructs a new gate.
    return newInstance(appProvider.get());
  }
}
