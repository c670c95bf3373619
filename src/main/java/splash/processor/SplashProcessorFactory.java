/*
 * Supplies SplashProcessor instances for injection by holding twelve providers, one for each
 * constructor argument. Each get() asks every provider for a value and passes the twelve results
 * by position. Whether a dependency is new or shared on a given call is decided by its provider,
 * not by this class. create() is the static way to wrap the same twelve providers in a new
 * factory.
 */
package splash.processor;

import app.address.GetAddressLocalUseCase;
import app.deeplink.usecase.SaveValueUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.SaveLocaleLocalUseCase;
import app.launch.IsAppFirstTimeUseCase;
import app.launch.SetAppNotFirstTimeUseCase;
import app.launch.ShouldShowCountriesBottomSheetUseCase;
import app.ssl.SslDataStore;
import app.user.GetFullUserUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.FloatValueReader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no built objects between calls, so each get() resolves all twelve providers again and can
 * yield a different SplashProcessor each time.
 */
public final class SplashProcessorFactory implements Factory<SplashProcessor> {
  private final Provider<IsAppFirstTimeUseCase> isAppFirstTimeUseCaseProvider;
  private final Provider<SetAppNotFirstTimeUseCase> setAppNotFirstTimeUseCaseProvider;
  private final Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;
  private final Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider;
  /**
   * Provider of the GetCommonDataLocalUseCase passed fifth; its field name names a different use
   * case, so match fields to arguments by type when editing.
   */
  private final Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider;
  private final Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;
  private final Provider<GetFullUserUseCase> getFullUserUseCaseProvider;
  /**
   * Provider of the SslDataStore passed as the eighth argument.
   */
  private final Provider<SslDataStore> saveSslUseCaseProvider;
  private final Provider<ShouldShowCountriesBottomSheetUseCase> shouldShowCountriesBottomSheetUseCaseProvider;
  /**
   * Provider of the FloatValueReader passed as the tenth argument.
   */
  private final Provider<FloatValueReader> fetchDiscountFactorUseCaseProvider;
  /**
   * Provider of the SaveValueUseCase passed as the eleventh argument.
   */
  private final Provider<SaveValueUseCase> saveDeeplinkUrlUseCaseProvider;
  /**
   * Provider of the IsCountryMismatchUseCase passed twelfth and last.
   */
  private final Provider<IsCountryMismatchUseCase> isBrazilCurrentCountryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get(); a
   * null provider is not checked here and fails only when get() calls it.
   */
  public SplashProcessorFactory(Provider<IsAppFirstTimeUseCase> isAppFirstTimeUseCaseProvider,
      Provider<SetAppNotFirstTimeUseCase> setAppNotFirstTimeUseCaseProvider,
      Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider,
      Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<SslDataStore> saveSslUseCaseProvider,
      Provider<ShouldShowCountriesBottomSheetUseCase> shouldShowCountriesBottomSheetUseCaseProvider,
      Provider<FloatValueReader> fetchDiscountFactorUseCaseProvider,
      Provider<SaveValueUseCase> saveDeeplinkUrlUseCaseProvider,
      Provider<IsCountryMismatchUseCase> isBrazilCurrentCountryProvider) {
    this.isAppFirstTimeUseCaseProvider = isAppFirstTimeUseCaseProvider;
    this.setAppNotFirstTimeUseCaseProvider = setAppNotFirstTimeUseCaseProvider;
    this.getLocaleLocalUseCaseProvider = getLocaleLocalUseCaseProvider;
    this.saveLocaleLocalUseCaseProvider = saveLocaleLocalUseCaseProvider;
    this.getSessionKeyLocalUseCaseProvider = getSessionKeyLocalUseCaseProvider;
    this.getAddressLocalUseCaseProvider = getAddressLocalUseCaseProvider;
    this.getFullUserUseCaseProvider = getFullUserUseCaseProvider;
    this.saveSslUseCaseProvider = saveSslUseCaseProvider;
    this.shouldShowCountriesBottomSheetUseCaseProvider = shouldShowCountriesBottomSheetUseCaseProvider;
    this.fetchDiscountFactorUseCaseProvider = fetchDiscountFactorUseCaseProvider;
    this.saveDeeplinkUrlUseCaseProvider = saveDeeplinkUrlUseCaseProvider;
    this.isBrazilCurrentCountryProvider = isBrazilCurrentCountryProvider;
  }

  @Override
  public SplashProcessor get() {
    // Providers are called left to right in this order, and the position in this list is the only
    // link between each provider and the matching SplashProcessor parameter, so reordering it
    // silently swaps arguments of the same type.
    return new SplashProcessor(isAppFirstTimeUseCaseProvider.get(),
        setAppNotFirstTimeUseCaseProvider.get(), getLocaleLocalUseCaseProvider.get(),
        saveLocaleLocalUseCaseProvider.get(), getSessionKeyLocalUseCaseProvider.get(),
        getAddressLocalUseCaseProvider.get(), getFullUserUseCaseProvider.get(),
        saveSslUseCaseProvider.get(), shouldShowCountriesBottomSheetUseCaseProvider.get(),
        fetchDiscountFactorUseCaseProvider.get(), saveDeeplinkUrlUseCaseProvider.get(),
        isBrazilCurrentCountryProvider.get());
  }

  /**
   * Each call returns a new factory over the given providers, with the same argument order as the
   * constructor.
   */
  public static SplashProcessorFactory create(
      Provider<IsAppFirstTimeUseCase> isAppFirstTimeUseCaseProvider,
      Provider<SetAppNotFirstTimeUseCase> setAppNotFirstTimeUseCaseProvider,
      Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider,
      Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<SslDataStore> saveSslUseCaseProvider,
      Provider<ShouldShowCountriesBottomSheetUseCase> shouldShowCountriesBottomSheetUseCaseProvider,
      Provider<FloatValueReader> fetchDiscountFactorUseCaseProvider,
      Provider<SaveValueUseCase> saveDeeplinkUrlUseCaseProvider,
      Provider<IsCountryMismatchUseCase> isBrazilCurrentCountryProvider) {
    return new SplashProcessorFactory(isAppFirstTimeUseCaseProvider,
        setAppNotFirstTimeUseCaseProvider, getLocaleLocalUseCaseProvider,
        saveLocaleLocalUseCaseProvider, getSessionKeyLocalUseCaseProvider,
        getAddressLocalUseCaseProvider, getFullUserUseCaseProvider, saveSslUseCaseProvider,
        shouldShowCountriesBottomSheetUseCaseProvider, fetchDiscountFactorUseCaseProvider,
        saveDeeplinkUrlUseCaseProvider, isBrazilCurrentCountryProvider);
  }
}
