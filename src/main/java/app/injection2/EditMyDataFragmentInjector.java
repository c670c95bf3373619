/*
 * Supplies an EditMyDataFragment's dependencies through static setters. These cover the view model
 * factory, loading dialog and analytics logger, two document type helpers, and three country use
 * cases. Each setter makes one unchecked assignment to its own field, so a null is stored as given
 * and calls can come in any order. The field a value lands in is fixed by the assignment line, not
 * by the method or parameter name.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.EditMyDataFragment;

import dagger.MembersInjector;

import app.domain.IsCountryValidUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

import app.user.DocumentTypeMatcher;
import app.user.DocumentTypeShortener;

public final class EditMyDataFragmentInjector implements MembersInjector<EditMyDataFragment> {
  @Override
  public void injectMembers(EditMyDataFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(EditMyDataFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(EditMyDataFragment instance,
      LoadingDialogFragment loadingDialog) {
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectGetDocumentTypeAcronymProvider(EditMyDataFragment instance,
      DocumentTypeShortener getDocumentTypeAcronymProvider) {
    // A DocumentTypeShortener is stored in getDocumentTypeAcronymUseCase, so that field's type
    // must accept it.
    instance.getDocumentTypeAcronymUseCase = getDocumentTypeAcronymProvider;
  }

  public static void injectGetDocumentTypeFromAcronymUseCase(EditMyDataFragment instance,
      DocumentTypeMatcher getDocumentTypeFromAcronymUseCase) {
    instance.getDocumentTypeFromAcronymUseCase = getDocumentTypeFromAcronymUseCase;
  }

  public static void injectIsArgentinaCurrentCountry(EditMyDataFragment instance,
      IsCountryValidUseCase isArgentinaCurrentCountry) {
    // The IsCountryValidUseCase is held in isArgentinaCurrentCountry. The two setters below follow
    // the same pattern, each with its own use case type and field.
    instance.isArgentinaCurrentCountry = isArgentinaCurrentCountry;
  }

  public static void injectIsBrazilCurrentCountry(EditMyDataFragment instance,
      IsCountryMismatchUseCase isBrazilCurrentCountry) {
    instance.isBrazilCurrentCountry = isBrazilCurrentCountry;
  }

  public static void injectIsChileCurrentCountry(EditMyDataFragment instance,
      IsCountryPendingUseCase isChileCurrentCountry) {
    instance.isChileCurrentCountry = isChileCurrentCountry;
  }

  public static void injectAnalyticsLogger(EditMyDataFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
