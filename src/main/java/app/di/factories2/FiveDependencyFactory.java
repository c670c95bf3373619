/*
 * Dagger factory for UpdateUserWithPrivacyPoliciesUseCase, which needs five dependencies. The
 * constructor or create stores five providers. get() reads each provider once and passes the
 * results by position to newInstance, which calls the use case constructor. Every get() therefore
 * returns a new instance built from freshly provided values.
 */
package app.di.factories2;

import javax.inject.Provider;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.user.GetFullUserLocalUseCase;
import dagger.internal.Factory;

public final class FiveDependencyFactory implements Factory<UpdateUserWithPrivacyPoliciesUseCase> {
  private final Provider<GetFullUserLocalUseCase> gSource;

  private final Provider<AddressRepository> aSource;

  private final Provider<GetCountryHeaderUseCase> vSource;

  /**
   * Filled from the constructor parameter pendingCartRefresh. It is the fourth provider and
   * supplies the GetCommonDataLocalUseCase argument.
   */
  private final Provider<GetCommonDataLocalUseCase> lSource;

  private final Provider<GetConsumerUseCase> pSource;

  public FiveDependencyFactory(Provider<GetFullUserLocalUseCase> gSource,
      Provider<AddressRepository> aSource, Provider<GetCountryHeaderUseCase> vSource,
      Provider<GetCommonDataLocalUseCase> pendingCartRefresh,
      Provider<GetConsumerUseCase> pSource) {
    this.gSource = gSource;
    this.aSource = aSource;
    this.vSource = vSource;
    this.lSource = pendingCartRefresh;
    this.pSource = pSource;
  }

  /**
   * Equivalent to the constructor. Providers must be passed in the order gSource, aSource,
   * vSource, pendingCartRefresh, pSource, because they are matched by position and type.
   */
  public static FiveDependencyFactory create(Provider<GetFullUserLocalUseCase> gSource,
      Provider<AddressRepository> aSource, Provider<GetCountryHeaderUseCase> vSource,
      Provider<GetCommonDataLocalUseCase> pendingCartRefresh,
      Provider<GetConsumerUseCase> pSource) {
    return new FiveDependencyFactory(gSource, aSource, vSource, pendingCartRefresh, pSource);
  }

  public static UpdateUserWithPrivacyPoliciesUseCase newInstance(
      GetFullUserLocalUseCase getFullUserLocalUseCase,
      AddressRepository repositoryCommon,
      GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      GetConsumerUseCase getConsumerUseCase) {
    return new UpdateUserWithPrivacyPoliciesUseCase(getFullUserLocalUseCase, repositoryCommon, getCountryHeaderUseCase, getCommonDataLocalUseCase, getConsumerUseCase);
  }

  @Override
  public UpdateUserWithPrivacyPoliciesUseCase get() {
    // Providers are resolved left to right, so any work they do runs in the order g, a, v, l, p.
    return newInstance(gSource.get(), aSource.get(), vSource.get(), lSource.get(), pSource.get());
  }
}
