/*
 * Assembles an OrdersProcessor for Dagger from a Context and twelve use cases, each held as a
 * Provider. The constructor and create only store them. get() resolves all thirteen in field order
 * and passes them to newInstance, which forwards them unchanged to the processor constructor. Each
 * get builds a new processor.
 */
package app.injection4;

import android.content.Context;

import app.domain.FetchStringListUseCase;
import app.domain.GetAppRatingInfoUseCase;
import app.domain.GetCategoriesUseCase;
import app.domain.GetOrderDetailUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveAppRatingInfoUseCase;
import app.domain.SaveSessionUseCase;
import app.domain.SaveUserDataUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.orders.GetOrdersUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportServiceFactory implements Factory<OrdersProcessor> {
  /**
   * Supplies the Context, which is the processor's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetOrdersInCourseUseCase, which is passed second.
   */
  private final Provider<GetOrdersInCourseUseCase> promptProvider;

  /**
   * Supplies the GetOrdersUseCase, which is passed third.
   */
  private final Provider<GetOrdersUseCase> viewProvider;

  /**
   * Supplies the SaveAppRatingInfoUseCase, passed fourth; here it comes before the get use case,
   * the reverse of ConfigServiceFactory.
   */
  private final Provider<SaveAppRatingInfoUseCase> resourcesProvider;

  /**
   * Supplies the GetAppRatingInfoUseCase, which is passed fifth.
   */
  private final Provider<GetAppRatingInfoUseCase> dataProvider;

  /**
   * Supplies the ResetCachedInfoUseCase, which is passed sixth.
   */
  private final Provider<ResetCachedInfoUseCase> formatterProvider;

  /**
   * Supplies the GetCategoriesUseCase, which is passed seventh.
   */
  private final Provider<GetCategoriesUseCase> validatorProvider;

  /**
   * Supplies the SaveSessionUseCase, which is passed eighth.
   */
  private final Provider<SaveSessionUseCase> navigatorProvider;

  /**
   * Supplies the FetchStringListUseCase, which is passed ninth.
   */
  private final Provider<FetchStringListUseCase> stringsProvider;

  /**
   * Supplies the SaveUserDataUseCase, which is passed tenth.
   */
  private final Provider<SaveUserDataUseCase> keyProvider;

  /**
   * Supplies the GetOrderDetailUseCase, which is passed eleventh.
   */
  private final Provider<GetOrderDetailUseCase> userProvider;

  /**
   * Supplies the GetSellerLocalUseCase, which is passed twelfth.
   */
  private final Provider<GetSellerLocalUseCase> modelProvider;

  /**
   * Supplies the FetchCurrentCountryConfigsUseCase, the thirteenth and last argument.
   */
  private final Provider<FetchCurrentCountryConfigsUseCase> remoteSettingsProvider;

  /**
   * Only stores the providers; resolution waits until get.
   */
  public ReportServiceFactory(
      Provider<Context> contextProvider,
      Provider<GetOrdersInCourseUseCase> promptProvider,
      Provider<GetOrdersUseCase> viewProvider,
      Provider<SaveAppRatingInfoUseCase> resourcesProvider,
      Provider<GetAppRatingInfoUseCase> dataProvider,
      Provider<ResetCachedInfoUseCase> formatterProvider,
      Provider<GetCategoriesUseCase> validatorProvider,
      Provider<SaveSessionUseCase> navigatorProvider,
      Provider<FetchStringListUseCase> stringsProvider,
      Provider<SaveUserDataUseCase> keyProvider,
      Provider<GetOrderDetailUseCase> userProvider,
      Provider<GetSellerLocalUseCase> modelProvider,
      Provider<FetchCurrentCountryConfigsUseCase> remoteSettingsProvider) {
    this.contextProvider = contextProvider;
    this.promptProvider = promptProvider;
    this.viewProvider = viewProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
    this.formatterProvider = formatterProvider;
    this.validatorProvider = validatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.stringsProvider = stringsProvider;
    this.keyProvider = keyProvider;
    this.userProvider = userProvider;
    this.modelProvider = modelProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
  }

  public static ReportServiceFactory create(
      Provider<Context> contextProvider,
      Provider<GetOrdersInCourseUseCase> promptProvider,
      Provider<GetOrdersUseCase> viewProvider,
      Provider<SaveAppRatingInfoUseCase> resourcesProvider,
      Provider<GetAppRatingInfoUseCase> dataProvider,
      Provider<ResetCachedInfoUseCase> formatterProvider,
      Provider<GetCategoriesUseCase> validatorProvider,
      Provider<SaveSessionUseCase> navigatorProvider,
      Provider<FetchStringListUseCase> stringsProvider,
      Provider<SaveUserDataUseCase> keyProvider,
      Provider<GetOrderDetailUseCase> userProvider,
      Provider<GetSellerLocalUseCase> modelProvider,
      Provider<FetchCurrentCountryConfigsUseCase> remoteSettingsProvider) {
    return new ReportServiceFactory(contextProvider, promptProvider, viewProvider, resourcesProvider, dataProvider, formatterProvider, validatorProvider, navigatorProvider, stringsProvider, keyProvider, userProvider, modelProvider, remoteSettingsProvider);
  }

  /**
   * Direct construction path without providers; the parameter order must follow the
   * OrdersProcessor constructor.
   */
  public static OrdersProcessor newInstance(Context context,
      GetOrdersInCourseUseCase prompt, GetOrdersUseCase view,
      SaveAppRatingInfoUseCase resources, GetAppRatingInfoUseCase data,
      ResetCachedInfoUseCase formatter, GetCategoriesUseCase validator,
      SaveSessionUseCase navigator, FetchStringListUseCase strings, SaveUserDataUseCase key,
      GetOrderDetailUseCase user, GetSellerLocalUseCase model,
      FetchCurrentCountryConfigsUseCase remoteSettings) {
    return new OrdersProcessor(context, prompt, view, resources, data, formatter, validator, navigator, strings, key, user, model, remoteSettings);
  }

  @Override
  public OrdersProcessor get() {
    // The providers are called left to right in field order; one that throws stops the build
    // before OrdersProcessor is constructed.
    return newInstance(contextProvider.get(), promptProvider.get(), viewProvider.get(), resourcesProvider.get(), dataProvider.get(), formatterProvider.get(), validatorProvider.get(), navigatorProvider.get(), stringsProvider.get(), keyProvider.get(), userProvider.get(), modelProvider.get(), remoteSettingsProvider.get());
  }
}
