/*
 * Hands Dagger session refresher objects, each built around a repository taken from one provider
 * when get is called. The refresher is not cached, so each get returns a new one.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.SessionRefresher;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionRefresherFactory implements Factory<SessionRefresher> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public SessionRefresherFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public SessionRefresher get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static SessionRefresherFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new SessionRefresherFactory(repositoryCommonProvider);
  }

  // Builds a refresher straight from a repository, skipping the provider.
  public static SessionRefresher newInstance(AddressRepository repositoryCommon) {
    return new SessionRefresher(repositoryCommon);
  }
}
