/*
 * Builds HomeProcessor objects for Dagger from 39 providers, one for each HomeProcessor
 * constructor argument. Building the factory only stores the providers and resolves nothing. get()
 * asks every provider for its value and hands the results to newInstance, which calls the
 * HomeProcessor constructor. The public constructor and create are equivalent ways to build the
 * factory. newInstance can also be called directly with ready objects, which skips the providers.
 * Arguments are passed by position, so their order must stay identical in the constructor, create,
 * newInstance, get and the HomeProcessor constructor.
 */
package app.di.providers2;

import android.content.Context;

import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReader;

import app.address.GetAddressLocalUseCase;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.cart4.CartManager;
import app.deeplink.usecase.GetDeeplinkUrlUseCase;
import app.deeplink.usecase.SaveValueUseCase;
import app.di.factories2.GetAuthTokenUseCase;
import app.di.factories2.UpdateUserWithPrivacyPoliciesUseCase;
import app.domain.CollectionOrCategoryUseCase;
import app.domain.FetchStringListUseCase;
import app.domain.GetCategoriesUseCase;
import app.domain.GetOrderDetailUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.GetPersonalizeOrFrequentProductsUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveSessionUseCase;
import app.domain.SaveUserDataUseCase;
import app.domain.SetFlagUseCase;
import app.home.CheckFlagUseCase;
import app.home.GetHomeUseCase;
import app.home.UpdateFlagUseCase;
import app.home.ValueConverter;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import app.inject.session.RemoveSellerLocalUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;
import app.user.SaveUserLocalUseCase;
import app.user.SaveUserStringUseCase;
import app.user.UpdateUserUseCase;
import app.user.UpdateUserWithTermsAndConditionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Factory is also a Provider, so an instance can be passed into another factory or wrapped for
 * caching. This class caches nothing itself: newInstance always uses new, so each get() returns a
 * distinct HomeProcessor.
 */
public final class HomeProcessorFactory implements Factory<HomeProcessor> {
  /**
   * Provider of the Android Context. In get() it is resolved before every other dependency,
   * because Java evaluates the arguments of the newInstance call from left to right.
   */
  private final Provider<Context> context;

  /**
   * Fields are declared in the constructor's parameter order, which is also the order get()
   * resolves them in. Adding a dependency means a new final field, a constructor parameter and
   * assignment, and matching additions at the same position in create, newInstance, get and the
   * HomeProcessor constructor.
   */
  private final Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

  private final Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;

  private final Provider<UpdateUserWithTermsAndConditionsUseCase> updateUserWithTermsAndConditionsUseCaseProvider;

  /**
   * UpdateUserWithPrivacyPoliciesUseCase and GetAuthTokenUseCase are imported from
   * app.di.factories2 rather than from the user or domain packages, so moving either type means
   * changing that import here.
   */
  private final Provider<UpdateUserWithPrivacyPoliciesUseCase> updateUserWithPrivacyPoliciesUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<SaveUserStringUseCase> saveUserStringUseCaseProvider;

  private final Provider<GetAuthTokenUseCase> getAuthTokenUseCaseProvider;

  private final Provider<GetHomeUseCase> getHomeUseCaseProvider;

  private final Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

  /**
   * Declared as Provider<GetCommonDataLocalUseCase>. The field and parameter name is used
   * unchanged in the constructor, create, newInstance and get, so a rename has to touch all four
   * together.
   */
  private final Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider;

  private final Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;

  private final Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider;

  private final Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;

  private final Provider<GetOrdersInCourseUseCase> getOrdersInCourseUseCaseProvider;

  private final Provider<SaveUserLocalUseCase> saveUserLocalUseCaseProvider;

  private final Provider<CollectionOrCategoryUseCase> collectionOrCategoryUseCaseProvider;

  private final Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

  private final Provider<SetFlagUseCase> setFlagUseCaseProvider;

  private final Provider<ValueConverter> valueConverterProvider;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<SaveSessionUseCase> saveSessionUseCaseProvider;

  private final Provider<SaveValueUseCase> saveValueUseCaseProvider;

  private final Provider<GetDeeplinkUrlUseCase> getDeeplinkUrlUseCaseProvider;

  private final Provider<FetchStringListUseCase> fetchStringListUseCaseProvider;

  private final Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider;

  private final Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider;

  private final Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider;

  /**
   * IntegerListReader, PrimaryFlagReader, AbandonedCartNotificationReader,
   * FetchCurrentCountryConfigsUseCase and SecondaryFlagReader are the five dependencies imported
   * from the remoteconfig package. All the others except Context come from app packages.
   */
  private final Provider<IntegerListReader> integerListReaderProvider;

  private final Provider<PrimaryFlagReader> primaryFlagReaderProvider;

  private final Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider;

  private final Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider;

  private final Provider<CheckFlagUseCase> checkFlagUseCaseProvider;

  private final Provider<UpdateFlagUseCase> updateFlagUseCaseProvider;

  private final Provider<AbandonedCartNotificationReader> abandonedCartNotificationReaderProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCaseProvider;

  /**
   * Last dependency in every list. get() resolves it only after the 38 providers before it have
   * returned without throwing.
   */
  private final Provider<SecondaryFlagReader> secondaryFlagReaderProvider;

  /**
   * Stores each provider reference without calling get() on it, so building the factory creates no
   * dependency. Nothing is null-checked here, so a null provider shows up later as a
   * NullPointerException inside get(), when that provider's turn comes.
   */
  public HomeProcessorFactory(Provider<Context> context,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<UpdateUserWithTermsAndConditionsUseCase> updateUserWithTermsAndConditionsUseCaseProvider,
      Provider<UpdateUserWithPrivacyPoliciesUseCase> updateUserWithPrivacyPoliciesUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<SaveUserStringUseCase> saveUserStringUseCaseProvider,
      Provider<GetAuthTokenUseCase> getAuthTokenUseCaseProvider,
      Provider<GetHomeUseCase> getHomeUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider,
      Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider,
      Provider<GetOrdersInCourseUseCase> getOrdersInCourseUseCaseProvider,
      Provider<SaveUserLocalUseCase> saveUserLocalUseCaseProvider,
      Provider<CollectionOrCategoryUseCase> collectionOrCategoryUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider,
      Provider<SetFlagUseCase> setFlagUseCaseProvider,
      Provider<ValueConverter> valueConverterProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SaveSessionUseCase> saveSessionUseCaseProvider,
      Provider<SaveValueUseCase> saveValueUseCaseProvider,
      Provider<GetDeeplinkUrlUseCase> getDeeplinkUrlUseCaseProvider,
      Provider<FetchStringListUseCase> fetchStringListUseCaseProvider,
      Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider,
      Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider,
      Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider,
      Provider<IntegerListReader> integerListReaderProvider,
      Provider<PrimaryFlagReader> primaryFlagReaderProvider,
      Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider,
      Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider,
      Provider<CheckFlagUseCase> checkFlagUseCaseProvider,
      Provider<UpdateFlagUseCase> updateFlagUseCaseProvider,
      Provider<AbandonedCartNotificationReader> abandonedCartNotificationReaderProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCaseProvider,
      Provider<SecondaryFlagReader> secondaryFlagReaderProvider) {
    // Each field keeps exactly the provider passed in, with no wrapping. Whether a dependency is
    // shared or rebuilt therefore depends entirely on how the caller's provider behaves.
    this.context = context;
    this.getFullUserUseCaseProvider = getFullUserUseCaseProvider;
    this.getFullUserLocalUseCaseProvider = getFullUserLocalUseCaseProvider;
    this.updateUserWithTermsAndConditionsUseCaseProvider = updateUserWithTermsAndConditionsUseCaseProvider;
    this.updateUserWithPrivacyPoliciesUseCaseProvider = updateUserWithPrivacyPoliciesUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.saveUserStringUseCaseProvider = saveUserStringUseCaseProvider;
    this.getAuthTokenUseCaseProvider = getAuthTokenUseCaseProvider;
    this.getHomeUseCaseProvider = getHomeUseCaseProvider;
    this.getAddressLocalUseCaseProvider = getAddressLocalUseCaseProvider;
    this.getSessionKeyLocalUseCaseProvider = getSessionKeyLocalUseCaseProvider;
    this.getSellerLocalUseCaseProvider = getSellerLocalUseCaseProvider;
    this.getSellerStrictlyLocalUseCaseProvider = getSellerStrictlyLocalUseCaseProvider;
    this.removeSellerLocalUseCaseProvider = removeSellerLocalUseCaseProvider;
    this.getOrdersInCourseUseCaseProvider = getOrdersInCourseUseCaseProvider;
    this.saveUserLocalUseCaseProvider = saveUserLocalUseCaseProvider;
    this.collectionOrCategoryUseCaseProvider = collectionOrCategoryUseCaseProvider;
    this.resetCachedInfoUseCaseProvider = resetCachedInfoUseCaseProvider;
    this.setFlagUseCaseProvider = setFlagUseCaseProvider;
    this.valueConverterProvider = valueConverterProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.saveSessionUseCaseProvider = saveSessionUseCaseProvider;
    this.saveValueUseCaseProvider = saveValueUseCaseProvider;
    this.getDeeplinkUrlUseCaseProvider = getDeeplinkUrlUseCaseProvider;
    this.fetchStringListUseCaseProvider = fetchStringListUseCaseProvider;
    this.saveUserDataUseCaseProvider = saveUserDataUseCaseProvider;
    this.getDeliveryWindowsUseCaseProvider = getDeliveryWindowsUseCaseProvider;
    this.getPersonalizeOrFrequentProductsUseCaseProvider = getPersonalizeOrFrequentProductsUseCaseProvider;
    this.integerListReaderProvider = integerListReaderProvider;
    this.primaryFlagReaderProvider = primaryFlagReaderProvider;
    this.isCountryMismatchUseCaseProvider = isCountryMismatchUseCaseProvider;
    this.isCountryPendingUseCaseProvider = isCountryPendingUseCaseProvider;
    this.checkFlagUseCaseProvider = checkFlagUseCaseProvider;
    this.updateFlagUseCaseProvider = updateFlagUseCaseProvider;
    this.abandonedCartNotificationReaderProvider = abandonedCartNotificationReaderProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.fetchCurrentCountryConfigsUseCaseProvider = fetchCurrentCountryConfigsUseCaseProvider;
    // After this last assignment every field is final and set, so the factory's references never
    // change and it can be reused for any number of get() calls.
    this.secondaryFlagReaderProvider = secondaryFlagReaderProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It forwards its 39 providers by position, so
   * its parameter list has to stay in the same order as the constructor's.
   */
  public static HomeProcessorFactory create(Provider<Context> context,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<UpdateUserWithTermsAndConditionsUseCase> updateUserWithTermsAndConditionsUseCaseProvider,
      Provider<UpdateUserWithPrivacyPoliciesUseCase> updateUserWithPrivacyPoliciesUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<SaveUserStringUseCase> saveUserStringUseCaseProvider,
      Provider<GetAuthTokenUseCase> getAuthTokenUseCaseProvider,
      Provider<GetHomeUseCase> getHomeUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider,
      Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider,
      Provider<GetOrdersInCourseUseCase> getOrdersInCourseUseCaseProvider,
      Provider<SaveUserLocalUseCase> saveUserLocalUseCaseProvider,
      Provider<CollectionOrCategoryUseCase> collectionOrCategoryUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider,
      Provider<SetFlagUseCase> setFlagUseCaseProvider,
      Provider<ValueConverter> valueConverterProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SaveSessionUseCase> saveSessionUseCaseProvider,
      Provider<SaveValueUseCase> saveValueUseCaseProvider,
      Provider<GetDeeplinkUrlUseCase> getDeeplinkUrlUseCaseProvider,
      Provider<FetchStringListUseCase> fetchStringListUseCaseProvider,
      Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider,
      Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider,
      Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider,
      Provider<IntegerListReader> integerListReaderProvider,
      Provider<PrimaryFlagReader> primaryFlagReaderProvider,
      Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider,
      Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider,
      Provider<CheckFlagUseCase> checkFlagUseCaseProvider,
      Provider<UpdateFlagUseCase> updateFlagUseCaseProvider,
      Provider<AbandonedCartNotificationReader> abandonedCartNotificationReaderProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCaseProvider,
      Provider<SecondaryFlagReader> secondaryFlagReaderProvider) {
    // The argument list here has to follow the constructor's parameter order one for one. Adding a
    // dependency means inserting it at the same position in both places.
    return new HomeProcessorFactory(context, getFullUserUseCaseProvider, getFullUserLocalUseCaseProvider, updateUserWithTermsAndConditionsUseCaseProvider, updateUserWithPrivacyPoliciesUseCaseProvider, updateUserUseCaseProvider, saveUserStringUseCaseProvider, getAuthTokenUseCaseProvider, getHomeUseCaseProvider, getAddressLocalUseCaseProvider, getSessionKeyLocalUseCaseProvider, getSellerLocalUseCaseProvider, getSellerStrictlyLocalUseCaseProvider, removeSellerLocalUseCaseProvider, getOrdersInCourseUseCaseProvider, saveUserLocalUseCaseProvider, collectionOrCategoryUseCaseProvider, resetCachedInfoUseCaseProvider, setFlagUseCaseProvider, valueConverterProvider, getCategoriesUseCaseProvider, saveSessionUseCaseProvider, saveValueUseCaseProvider, getDeeplinkUrlUseCaseProvider, fetchStringListUseCaseProvider, saveUserDataUseCaseProvider, getDeliveryWindowsUseCaseProvider, getPersonalizeOrFrequentProductsUseCaseProvider, integerListReaderProvider, primaryFlagReaderProvider, isCountryMismatchUseCaseProvider, isCountryPendingUseCaseProvider, checkFlagUseCaseProvider, updateFlagUseCaseProvider, abandonedCartNotificationReaderProvider, getOrderDetailUseCaseProvider, cartManagerProvider, fetchCurrentCountryConfigsUseCaseProvider, secondaryFlagReaderProvider);
  }

  /**
   * Builds one HomeProcessor from objects that are already resolved, with no provider involved.
   * Callers that hold the dependencies directly can use it instead of get(). Every call allocates
   * a new HomeProcessor. Its parameters mirror the HomeProcessor constructor, with Context first
   * and SecondaryFlagReader last.
   */
  public static HomeProcessor newInstance(Context context, GetFullUserUseCase getFullUserUseCase,
      GetFullUserLocalUseCase getFullUserLocalUseCase,
      UpdateUserWithTermsAndConditionsUseCase updateUserWithTermsAndConditionsUseCase,
      UpdateUserWithPrivacyPoliciesUseCase updateUserWithPrivacyPoliciesUseCase,
      UpdateUserUseCase updateUserUseCase, SaveUserStringUseCase saveUserStringUseCase,
      GetAuthTokenUseCase getAuthTokenUseCase, GetHomeUseCase getHomeUseCase,
      GetAddressLocalUseCase getAddressLocalUseCase,
      GetCommonDataLocalUseCase getSessionKeyLocalUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase,
      GetSellerStrictlyLocalUseCase getSellerStrictlyLocalUseCase,
      RemoveSellerLocalUseCase removeSellerLocalUseCase,
      GetOrdersInCourseUseCase getOrdersInCourseUseCase,
      SaveUserLocalUseCase saveUserLocalUseCase,
      CollectionOrCategoryUseCase collectionOrCategoryUseCase,
      ResetCachedInfoUseCase resetCachedInfoUseCase, SetFlagUseCase setFlagUseCase,
      ValueConverter valueConverter, GetCategoriesUseCase getCategoriesUseCase,
      SaveSessionUseCase saveSessionUseCase, SaveValueUseCase saveValueUseCase,
      GetDeeplinkUrlUseCase getDeeplinkUrlUseCase,
      FetchStringListUseCase fetchStringListUseCase, SaveUserDataUseCase saveUserDataUseCase,
      GetDeliveryWindowsUseCase getDeliveryWindowsUseCase,
      GetPersonalizeOrFrequentProductsUseCase getPersonalizeOrFrequentProductsUseCase,
      IntegerListReader integerListReader, PrimaryFlagReader primaryFlagReader,
      IsCountryMismatchUseCase isCountryMismatchUseCase,
      IsCountryPendingUseCase isCountryPendingUseCase, CheckFlagUseCase checkFlagUseCase,
      UpdateFlagUseCase updateFlagUseCase,
      AbandonedCartNotificationReader abandonedCartNotificationReader,
      GetOrderDetailUseCase getOrderDetailUseCase, CartManager cartManager,
      FetchCurrentCountryConfigsUseCase fetchCurrentCountryConfigsUseCase,
      SecondaryFlagReader secondaryFlagReader) {
    // Passes every argument through unchanged and in the same order, with no validation. Any null
    // check or failure comes from the HomeProcessor constructor, not from this method.
    return new HomeProcessor(context, getFullUserUseCase, getFullUserLocalUseCase, updateUserWithTermsAndConditionsUseCase, updateUserWithPrivacyPoliciesUseCase, updateUserUseCase, saveUserStringUseCase, getAuthTokenUseCase, getHomeUseCase, getAddressLocalUseCase, getSessionKeyLocalUseCase, getSellerLocalUseCase, getSellerStrictlyLocalUseCase, removeSellerLocalUseCase, getOrdersInCourseUseCase, saveUserLocalUseCase, collectionOrCategoryUseCase, resetCachedInfoUseCase, setFlagUseCase, valueConverter, getCategoriesUseCase, saveSessionUseCase, saveValueUseCase, getDeeplinkUrlUseCase, fetchStringListUseCase, saveUserDataUseCase, getDeliveryWindowsUseCase, getPersonalizeOrFrequentProductsUseCase, integerListReader, primaryFlagReader, isCountryMismatchUseCase, isCountryPendingUseCase, checkFlagUseCase, updateFlagUseCase, abandonedCartNotificationReader, getOrderDetailUseCase, cartManager, fetchCurrentCountryConfigsUseCase, secondaryFlagReader);
  }

  /**
   * Resolves all 39 providers on every call and returns a new HomeProcessor. Whether the
   * dependencies inside it are new or shared is up to each provider; a caching wrapper, for
   * example, hands back the same object each time.
   */
  @Override
  public HomeProcessor get() {
    // Arguments are evaluated left to right, so the providers run from context to
    // secondaryFlagReaderProvider. If one throws, the later ones are never called and no
    // HomeProcessor is built. For example, if getHomeUseCaseProvider.get() throws, the eight
    // providers before it have already run and the thirty after it never run.
    return newInstance(context.get(), getFullUserUseCaseProvider.get(), getFullUserLocalUseCaseProvider.get(), updateUserWithTermsAndConditionsUseCaseProvider.get(), updateUserWithPrivacyPoliciesUseCaseProvider.get(), updateUserUseCaseProvider.get(), saveUserStringUseCaseProvider.get(), getAuthTokenUseCaseProvider.get(), getHomeUseCaseProvider.get(), getAddressLocalUseCaseProvider.get(), getSessionKeyLocalUseCaseProvider.get(), getSellerLocalUseCaseProvider.get(), getSellerStrictlyLocalUseCaseProvider.get(), removeSellerLocalUseCaseProvider.get(), getOrdersInCourseUseCaseProvider.get(), saveUserLocalUseCaseProvider.get(), collectionOrCategoryUseCaseProvider.get(), resetCachedInfoUseCaseProvider.get(), setFlagUseCaseProvider.get(), valueConverterProvider.get(), getCategoriesUseCaseProvider.get(), saveSessionUseCaseProvider.get(), saveValueUseCaseProvider.get(), getDeeplinkUrlUseCaseProvider.get(), fetchStringListUseCaseProvider.get(), saveUserDataUseCaseProvider.get(), getDeliveryWindowsUseCaseProvider.get(), getPersonalizeOrFrequentProductsUseCaseProvider.get(), integerListReaderProvider.get(), primaryFlagReaderProvider.get(), isCountryMismatchUseCaseProvider.get(), isCountryPendingUseCaseProvider.get(), checkFlagUseCaseProvider.get(), updateFlagUseCaseProvider.get(), abandonedCartNotificationReaderProvider.get(), getOrderDetailUseCaseProvider.get(), cartManagerProvider.get(), fetchCurrentCountryConfigsUseCaseProvider.get(), secondaryFlagReaderProvider.get());
  }
}
