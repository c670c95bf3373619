/*
 * Assigns the dependencies of ProductDetailComponentActivity one field at a time through static
 * setters, each a plain assignment with no checks; the interface method injectMembers cannot be
 * used, so callers must call the setters they need directly.
 */
package app.productdetail;

import analytics.SpidAnalyticsLogger;
import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity;

import dagger.MembersInjector;

import app.domain.IsCountryValidUseCase;
import app.validation.PriceFormatter;
import app.viewmodel2.ViewModelFactory;

public final class ProductDetailActivityInjector implements MembersInjector<ProductDetailComponentActivity> {
  // Holds no providers; fields are set through the static methods below.
  @Override
  public void injectMembers(ProductDetailComponentActivity instance) {
    // Any injection through the MembersInjector interface fails here at runtime, not at compile
    // time.
    throw new UnsupportedOperationException();
  }

  public static void injectIsCountryValidUseCase(ProductDetailComponentActivity instance,
      IsCountryValidUseCase isCountryValidUseCase) {
    // The use case lands in the field named isArgentinaCurrentCountry, not one named after its
    // type.
    instance.isArgentinaCurrentCountry = isCountryValidUseCase;
  }

  public static void injectPriceFormatter(ProductDetailComponentActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectAnalyticsLogger(ProductDetailComponentActivity instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectViewModelFactory(ProductDetailComponentActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
