/*
 * Static setters that store each dependency of SplashFragment into its field by plain assignment;
 * the private constructor keeps the class from being instantiated. Several method names differ
 * from the fields they write, so search by field name when tracing a use.
 */
package splash.fragment;

import analytics.SpidAnalyticsLogger;

import androidx.lifecycle.ViewModelProvider;

import app.cart4.CartManager;
import app.domain.GetCountryAsResourceUseCase;
import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;

import com.norvilio.reg.spid35app.splash.ui.SplashFragment;

/**
 * Sets the start screen's injected fields.
 */
public final class SplashFragmentInjector {
  private SplashFragmentInjector() {
  }

  public static void injectViewModelFactory(SplashFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsLogger(SplashFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectSetHomeDeprecatedUseCase(SplashFragment instance,
      SetIsHomeDeprecatedUseCase useCase) {
    // Writes setIsHomeDeprecatedUseCase.
    instance.setIsHomeDeprecatedUseCase = useCase;
  }

  public static void injectSetHomeVisibilityUseCase(SplashFragment instance,
      SetHomeVisibilityUseCase useCase) {
    // Writes the field setNeedsToEvaluateLocation, not a field named for home visibility.
    instance.setNeedsToEvaluateLocation = useCase;
  }

  public static void injectCountryResource(SplashFragment instance,
      GetCountryAsResourceUseCase useCase) {
    // Stores into getCountryAsResourceLocalUseCase.
    instance.getCountryAsResourceLocalUseCase = useCase;
  }

  public static void injectCartRepository(SplashFragment instance, CartManager cartManager) {
    // The CartManager goes into commonCart, whatever the method's name says.
    instance.commonCart = cartManager;
  }
}
