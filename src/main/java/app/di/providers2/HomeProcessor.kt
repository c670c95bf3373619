/*
 * HomeProcessor turns each HomeAction into one use case call and wraps the outcome in an AppResult
 * subtype for the home screen. dispatchAction is the only entry point: it checks connectivity for
 * the network-backed actions and then routes the action to a private handler. Several handlers
 * share locally stored state: the seller, the cart held by CartManager, and two lists of pending
 * order numbers, one for detail and one for analytics. Order lists merge orders from the network
 * with locally stored pending order numbers. Local entries expire after a minute count read from
 * remote country config.
 */
package app.di.providers2

import android.content.Context
import app.cart.usecase.GetDeliveryWindowsUseCase
import app.cart4.CartManager
import app.deeplink.usecase.GetDeeplinkUrlUseCase
import app.deeplink.usecase.SaveValueUseCase
import app.di.factories2.GetAuthTokenUseCase
import app.di.factories2.UpdateUserWithPrivacyPoliciesUseCase
import app.domain.CollectionOrCategoryUseCase
import app.domain.FetchStringListUseCase
import app.domain.GetCategoriesUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetOrderDetailUseCase
import app.domain.GetOrdersInCourseUseCase
import app.domain.GetPersonalizeOrFrequentProductsUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.ResetCachedInfoUseCase
import app.domain.SaveSessionUseCase
import app.domain.SaveUserDataUseCase
import app.domain.SetFlagUseCase
import app.address.GetAddressLocalUseCase
import app.home.CheckFlagUseCase
import app.home.GetHomeUseCase
import app.home.UpdateFlagUseCase
import app.home.ValueConverter
import app.home2.HomeAction
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerStrictlyLocalUseCase
import app.inject.session.RemoveSellerLocalUseCase
import app.result3.AppResult
import app.result3.AcceptPrivacySuccess
import app.result3.AcceptPrivacyFailure
import app.result3.AcceptTermsSuccess
import app.result3.AcceptTermsFailure
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import app.user.SaveUserStringUseCase
import app.user.UpdateUserUseCase
import app.user.UpdateUserWithTermsAndConditionsUseCase
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReader
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReader
import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger
import connectivity.ConnectivityChecker
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every collaborator is constructor-injected. As an UnauthorizedUserProcessor, it gets the
 * inherited resetUnauthorizedUserCachedInfo helper, which the Close action uses.
 */
class HomeProcessor @Inject constructor(
    private val context: Context,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val getFullUserLocalUseCase: GetFullUserLocalUseCase,
    private val updateUserWithTermsAndConditionsUseCase: UpdateUserWithTermsAndConditionsUseCase,
    private val updateUserWithPrivacyPoliciesUseCase: UpdateUserWithPrivacyPoliciesUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val saveBirthdateLocalUseCase: SaveUserStringUseCase,
    private val getBirthdateLocalSave: GetAuthTokenUseCase,
    private val getHomeUseCase: GetHomeUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getSellerStrictlyLocalUseCase: GetSellerStrictlyLocalUseCase,
    private val removeSellerLocalUseCase: RemoveSellerLocalUseCase,
    private val getOrdersInCourseUseCase: GetOrdersInCourseUseCase,
    private val saveFullUserLocalUseCase: SaveUserLocalUseCase,
    private val getCategoryOrCollectionUseCase: CollectionOrCategoryUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val saveShouldShowCountriesBottomSheetUseCase: SetFlagUseCase,
    private val getConversorToBase64: ValueConverter,
    private val getPendingDetailOrderNumbersUseCase: GetCategoriesUseCase,
    private val removePendingDetailOrderNumberUseCase: SaveSessionUseCase,
    private val saveDeeplinkUrlUseCase: SaveValueUseCase,
    private val getDeeplinkUrlUseCase: GetDeeplinkUrlUseCase,
    private val getPendingAnalyticsOrderNumbersUseCase: FetchStringListUseCase,
    private val removePendingAnalyticsOrderNumberUseCase: SaveUserDataUseCase,
    private val getDeliveryWindowsUseCase: GetDeliveryWindowsUseCase,
    private val getPersonalizeOrFrequentProductsUseCase: GetPersonalizeOrFrequentProductsUseCase,
    private val fetchPivotsSkuUseCase: IntegerListReader,
    private val fetchBeachDeliveryFlagUseCase: PrimaryFlagReader,
    private val isBrazilCurrentCountry: IsCountryMismatchUseCase,
    private val isChileCurrentCountry: IsCountryPendingUseCase,
    private val shouldShowOffersFtuOnboardingUseCase: CheckFlagUseCase,
    private val saveShouldShowFtuWelcomeUseCase: UpdateFlagUseCase,
    private val fetchAbandonedCartNotificationUseCase: AbandonedCartNotificationReader,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val cart: CartManager,
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase,
    private val fetchIsCencopayActiveFlagUseCase: SecondaryFlagReader
) : UnauthorizedUserProcessor<AppResult> {

    // Each action produces exactly one AppResult, but the concrete subtype depends on the action,
    // so callers must match on the subtype they expect.
    suspend fun dispatchAction(action: HomeAction): AppResult {
        // This check runs before every action except purely local ones such as saving flags or
        // converting to Base64. When offline, the other actions, the cache reset included (it
        // unregisters the device), return EmptyResult and do nothing.
        val isLocalAction = action is HomeAction.SaveDeeplinkUrlAction ||
            action is HomeAction.SaveShouldShowCountriesBottomSheetAction ||
            action is HomeAction.SaveShouldShowOffersFtuOnboardingAction ||
            action is HomeAction.ConversorToBase64
        if (!isLocalAction && !ConnectivityChecker.isConnected(context)) return AppResult.EmptyResult
        return when (action) {
            // Delegates to the inherited helper, passing the reset use case and IdleResult as the
            // result to report.
            HomeAction.Close -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, AppResult.IdleResult)

            // Start loads the home content, Stop reads the stored address, Open reconciles the
            // seller with the cart, and Reload only reports whether common session data is stored.
            HomeAction.Start -> getHome()
            HomeAction.Stop -> getAddressLocal()
            HomeAction.Open -> getSeller()
            HomeAction.Reload ->  getSessionKeyLocal()
            is HomeAction.GetUser -> getUser(action.firebaseRemoteConfig)

            // Dismiss accepts the terms and conditions, while Retry accepts the privacy policies.
            HomeAction.Dismiss -> acceptTermsAndConditions()
            HomeAction.Retry -> acceptPrivacyPolicies()
            is HomeAction.SaveUserBirthdateAction -> saveUserBirthdate(action.user)
            // Show returns whatever getBirthdateLocalSave's fetchAuthToken yields.
            HomeAction.Show -> getBirthdateLocalSave()
            is HomeAction.UpdateUserAction -> updateUser(action.rejectContactability, action.isNewsletterOptIn)

            is HomeAction.SaveShouldShowCountriesBottomSheetAction -> saveShouldShowCountriesBottomSheet(
                action.shouldShowBottomSheet
            )

            is HomeAction.SaveShouldShowOffersFtuOnboardingAction -> saveShouldShowOffersFtuOnboarding(
                action.shouldShowOnboarding
            )

            is HomeAction.ConversorToBase64 -> toBase64Result(action.value)
            is HomeAction.SaveDeeplinkUrlAction -> saveDeeplinkUrl(action.deeplinkUrl)
            // ClearDeeplink only reads the stored deeplink URL here; no handler shown removes it.
            HomeAction.ClearDeeplink -> getDeeplinkUrl()
            is HomeAction.GetCollection -> getCollection(action.requests)
            is HomeAction.GetOrdersInCourseAction -> getOrdersInCourse(getRemoteIntConfig(),action.isForSilentPush)
            is HomeAction.GetOrderDetailAction -> getOrderDetail(action.orderId)
            is HomeAction.GetDeliveryWindowsAction -> getDeliveryWindows(action.orderFormId,action.firebaseRemoteConfig)
            is HomeAction.GetPersonalizeOrFrequentProductsAction -> getPersonalizeOrFrequentProducts(action.layoutType)
            is HomeAction.ShouldShowBeachDeliveryAction -> getBeachDeliveryFlag(action.firebaseRemoteConfig)
            // Clear calls updateUser with no arguments, so both preference fields are sent as
            // null.
            HomeAction.Hide -> shouldShowFtuOnboarding()
            HomeAction.Clear -> updateUser()
            is HomeAction.GetAbandonedCartNotificationAction -> getAbandonedCartNotification(action.firebaseRemoteConfig)
            is HomeAction.GetOrderAction -> AppResult.SuccessfulDeleteOrderPendingResult(
                removeLocalOrderPending(action.orderId)
            )
        }
    }

    // This is a purely local conversion with no error branch.
    private fun toBase64Result(value: String): AppResult =
        AppResult.TextResult.Success(getConversorToBase64.convert(value))

    // Reads the country config from the default FirebaseRemoteConfig instance, not from one passed
    // in with an action. With no config, the threshold is 0, so every unmatched local pending
    // order counts as expired at once.
    private fun getRemoteIntConfig(): Int {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteIntFS = fetchCurrentCountryConfigsV2UseCase.getCountryConfig(remoteConfig)
        return remoteIntFS?.pendingOrderTime ?: 0
    }

    private suspend fun getOrdersInCourse(
        minutesToRefresh: Int,
        isForSilentPush: Boolean,
    ): AppResult.OrderListResult {
        // This call sits outside the try, so only failures in the processing below are caught.
        val result = getOrdersInCourseUseCase.getOrdersInCourse()
        return try {
            if (result.exception == null && result.entity != null) {
                val data = result.entity!!
                // Flags each network order in place when its id is in the pending analytics list.
                // That list is re-read once per order.
                data.listOfOrders.forEach {
                    it.isAnAnalyticsPendingOrder = shouldSendPendingAnalyticsOrder(it.orderId)
                }
                // Merges local pending entries ahead of the network orders and prunes the local
                // store as it goes.
                val listToDataSend =
                    getLocalPendingDetailOrdersList(data.listOfOrders, minutesToRefresh)
                AppResult.OrderListResult.Success(
                    data.copy(listOfOrders = listToDataSend)
                )
            } else {
                // On failure, a silent push gets Idle so nothing is shown. Otherwise, the list is
                // built only from local pending entries, with -1 filling the four numeric fields
                // of OrderList.
                if (isForSilentPush) AppResult.OrderListResult.OrderListIdle
                else AppResult.OrderListResult.Success(
                    OrderList(
                        getLocalPendingDetailOrdersList(
                            minutes = minutesToRefresh
                        ),
                        -1,
                        -1,
                        -1,
                        -1
                    )
                )
            }
        } catch (e: Throwable) {
            // Any throw here, including a missing pending analytics list, ends as Idle rather than
            // an error.
            Logger.e(e)
            AppResult.OrderListResult.OrderListIdle
        }
    }

    // Starts from a copy of the network orders. For each locally stored pending order number, the
    // outcome depends on two checks. If the order is already in the list, its local record is
    // dropped. If it is missing and older than the threshold, an expired placeholder is prepended
    // and the record dropped. Otherwise, a pending placeholder is prepended and the record kept.
    // Example: network [A], local [B aged 5 min, C aged 40 min], threshold 30. B makes [B, A],
    // then C expires, giving [C, B, A], and C's record is removed.
    private suspend fun getLocalPendingDetailOrdersList(
        networkOrders: List<Order>? = null,
        minutes: Int
    ): List<Order> {
        val ordersToSend = ArrayList<Order>()

        networkOrders?.let {
            ordersToSend.addAll(it)
        }

        // Each entry supplies an orderId and a dateOfEntry. A null entity adds nothing.
        val localOrders = getPendingDetailOrderNumbersUseCase.getCategories().entity
        localOrders?.forEach { entity ->
            val iterator = ordersToSend.iterator()
            var index = -1
            var currentIndex = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.orderId == entity.orderId) {
                    index = currentIndex
                    break
                }
                currentIndex++
            }
            // The index is only compared with -1, which means not found.
            if (index == -1) {
                // Expired placeholders are still returned once, with REMOVED_TIME_EXPIRATION, so
                // the caller can see the removal.
                if (isOlderThanMinutes(entity.dateOfEntry, minutes)) {
                    ordersToSend.add(
                        0,
                        Order(
                            entity.orderId, "", "", "",
                            OrderTrackingStatus.REMOVED_TIME_EXPIRATION, "", "", "",
                            isAnAnalyticsPendingOrder = false
                        )
                    )
                    removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(entity.orderId)
                } else {
                    ordersToSend.add(
                        0,
                        Order(
                            entity.orderId, "", "", "",
                            OrderTrackingStatus.PENDING, "", "", "",
                            isAnAnalyticsPendingOrder = false
                        )
                    )
                }
            } else {
                removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(entity.orderId)
            }
        }
        return ordersToSend
    }

    // Success wraps the entity in a CollectionResponse. On failure, errKey "401" gives Idle and
    // every other error gives Empty.
    private suspend fun getPersonalizeOrFrequentProducts(layoutType: String): AppResult.CollectionsPageResult {
        val result = getPersonalizeOrFrequentProductsUseCase.execute(
            layoutType
        )
        return if (result.exception == null && result.entity != null) {
            AppResult.CollectionsPageResult.Success(
                CollectionResponse(
                    result.entity!!
                )
            )
        } else {
            if(result.errKey == "401"){
                AppResult.CollectionsPageResult.CollectionsPageIdle
            } else {
                AppResult.CollectionsPageResult.CollectionsPageEmpty
            }
        }
    }

    private fun getAbandonedCartNotification(firebaseRemoteConfig: FirebaseRemoteConfig): AppResult {
        // A null from the reader falls back to a default-constructed notification, so a result is
        // always returned.
        val notification = fetchAbandonedCartNotificationUseCase.getAbandonedCartNotification(firebaseRemoteConfig)
            ?: AbandonedCartNotification()
        return AppResult.AbandonedCartResult(notification)
    }

    private suspend fun getAddressLocal(): AppResult {
        val result = getAddressLocalUseCase.getAddressLocal()
        // Success is decided by the absence of an exception alone.
        return if (result.exception == null) {
            AppResult.AddressResult.Success(result.entity!!)
        } else {
            AppResult.AddressResult.AddressIdle
        }
    }

    private suspend fun getBirthdateLocalSave(): AppResult =
        AppResult.GetBirthdateLocalSave(getBirthdateLocalSave.fetchAuthToken())

    // Builds one cart item per integer from remote config, with quantity 1 and the stored seller
    // id as seller. Example: [101, 202] with seller id "1" gives items "101" and "202". A null
    // list or a null seller id yields an empty list, never null.
    private suspend fun getCartItemsWithPivotsSku(
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): List<CartOrderItemModel>? {
        val pivotsSku = fetchPivotsSkuUseCase.getIntegerListValues(firebaseRemoteConfig)
        val seller = getSellerLocalUseCase.getSellerLocal()
        val items = ArrayList<CartOrderItemModel>()
        pivotsSku?.forEach { sku ->
            seller.sellerId?.let { salesChannel ->
                items.add(
                    CartOrderItemModel().copy(
                        id = sku.toString(),
                        quantity = 1,
                        seller = salesChannel
                    )
                )
            }
        }
        return items
    }

    private suspend fun getCollection(requests: Pair<HomeBodyResponse, String>): AppResult.CollectionsResult {
        // The pair's first element supplies orderby and redirectType, with null becoming an empty
        // string. The second element is passed as the first argument.
        val orderby = requests.first.orderby ?: ""
        val redirectType = requests.first.redirectType ?: ""
        val result = getCategoryOrCollectionUseCase.getCollectionOrCategory(requests.second, orderby, redirectType)
        return if (result.exception == null && result.entity != null) {
            // The entity is filtered with filterWithoutStockIfAnyWithStock before being returned.
            AppResult.CollectionsResult.Success(result.entity?.filterWithoutStockIfAnyWithStock())
        } else {
            AppResult.CollectionsResult.Error(result.errKey)
        }
    }

    // The stored URL is passed through even when it is null.
    private suspend fun getDeeplinkUrl(): AppResult.DeepLinkResult =
        AppResult.DeepLinkResult.Success(getDeeplinkUrlUseCase.getDeeplinkUrl().entity)

    private suspend fun getDeliveryWindows(
        orderFormId: String,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): AppResult.DeliveryWindowsResult {
        val items = ArrayList<CartOrderItemModel>()
        getCartItemsWithPivotsSku(firebaseRemoteConfig)?.let { items.addAll(it) }
        // Unlike the other handlers, success here is judged by an empty errKey, not by a missing
        // exception.
        val result = getDeliveryWindowsUseCase.getDeliveryWindows(orderFormId, items, true)
        return if (result.errKey.isNullOrEmpty() && result.entity != null) {
            AppResult.DeliveryWindowsResult.Success(result.entity!!)
        } else if (result.errKey == "401") {
            AppResult.DeliveryWindowsResult.DeliveryWindowsEmpty
        } else {
            AppResult.DeliveryWindowsResult.DeliveryWindowsNone
        }
    }

    private suspend fun getHome(): AppResult.HomeResult {
        val result = getHomeUseCase.getHome()
        return try {
            // An entity is required alongside the missing exception. Otherwise, the use case's
            // errKey is reported.
            if (result.exception == null && result.entity != null) {
                AppResult.HomeResult.Success(result.entity!!)
            } else {
                AppResult.HomeResult.Error(result.errKey)
            }
        } catch (e: Throwable) {
            Logger.e(e)
            AppResult.HomeResult.Error(result.errKey)
        }
    }

    private suspend fun getOrderDetail(orderId: String): AppResult.OrderDetailResult {
        // Both flags are passed as false.
        val result = getOrderDetailUseCase.getOrderDetail(orderId, false, false)
        return try {
            if (result.exception != null) {
                AppResult.OrderDetailResult.Error("")
            } else {
                val orderDetail = result.entity!!
                val salesChannel = getSellerLocalUseCase.getSellerLocal().sellerId
                // The order detail is stamped with the stored seller id, or "" when there is none.
                orderDetail.salesChannel = salesChannel ?: ""
                // Clearing the pending analytics number means getOrdersInCourse will no longer
                // flag this order as isAnAnalyticsPendingOrder.
                removePendingAnalyticsOrderNumberUseCase.removePendingAnalyticsOrderNumber(orderId)
                AppResult.OrderDetailResult.Success(orderDetail)
            }
        } catch (e: Throwable) {
            Logger.e(e)
            AppResult.OrderDetailResult.Error("")
        }
    }

    private suspend fun getSeller(): AppResult.GetSellerResult {
        // The strictly local seller may be null, and then null is passed to verifySeller.
        val seller = getSellerStrictlyLocalUseCase.execute()
        val orderFormId = cart.cart?.orderFormId
        // Keep the cart's sales channel in sync only while a cart exists
        if (!orderFormId.isNullOrBlank()) {
            cart.verifySeller(seller?.sellerId)
        } else {
            removeSellerLocalUseCase.execute()
        }
        // The seller is read again after the verify or remove step, so the result reflects that
        // step.
        return AppResult.GetSellerResult(getSellerLocalUseCase.getSellerLocal())
    }

    private suspend fun getSessionKeyLocal(): AppResult.ConfirmResult =
        if (getSessionKeyLocalUseCase.getCommonData().isEmpty()) {
            AppResult.ConfirmResult.ConfirmNo
        } else {
            AppResult.ConfirmResult.ConfirmYes
        }

    private suspend fun getUser(firebaseRemoteConfig: FirebaseRemoteConfig): AppResult {
        val result = getFullUserUseCase.getFullUser()
        // On failure, nothing is saved and the result is Idle.
        if (result.exception != null) return AppResult.UserResult.UserIdle
        // The fetched user is stored locally before any consent update below.
        saveFullUserLocalUseCase.saveUserLocal(result.entity!!)
        // When either country check is true and dateConsentLGPD is empty, the user is updated
        // remotely with true. The outcome of that update is not checked.
        if (isBrazilCurrentCountry.isMismatch() || isChileCurrentCountry.isPending()) {
            val user = result.entity
            if (user != null && user.dateConsentLGPD.isNullOrEmpty()) {
                updateUserUseCase.updateUser(user, true)
            }
        }
        // A missing remote flag defaults to false.
        val isCencopayActive = fetchIsCencopayActiveFlagUseCase.getSecondaryFlag(firebaseRemoteConfig) ?: false
        // The result carries the user as fetched, not the updated copy.
        return AppResult.UserResult.Success(result.entity!!, isCencopayActive)
    }

    private suspend fun removeLocalOrderPending(orderId: String): Boolean {
        removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
        return true
    }

    private fun isOlderThanMinutes(date: Date, minutes: Int): Boolean {
        // Elapsed time is measured against the current clock in milliseconds.
        val elapsed = Date().time - date.time
        // toMinutes truncates. Example: 29 min 59 s against 30 gives 29, so the order is not yet
        // expired.
        return TimeUnit.MILLISECONDS.toMinutes(elapsed) >= minutes
    }

    private suspend fun saveDeeplinkUrl(deeplinkUrl: String): AppResult.AckResult {
        // This is a purely local save that is always acknowledged.
        saveDeeplinkUrlUseCase.save(deeplinkUrl)
        return AppResult.AckResult.AckDone
    }

    private suspend fun saveShouldShowCountriesBottomSheet(
        shouldShowBottomSheet: Boolean
    ): AppResult.QuietResult {
        // This is a local flag write with no failure branch.
        saveShouldShowCountriesBottomSheetUseCase.setFlag(shouldShowBottomSheet)
        return AppResult.QuietResult.QuietDone
    }

    private suspend fun saveShouldShowOffersFtuOnboarding(
        shouldShowOnboarding: Boolean
    ): AppResult.SkipResult {
        // This is a local flag write that is always reported as done.
        saveShouldShowFtuWelcomeUseCase.execute(shouldShowOnboarding)
        return AppResult.SkipResult.SkipDone
    }

    private suspend fun acceptPrivacyPolicies(): AppResult =
        if (updateUserWithPrivacyPoliciesUseCase.updateUserWithPrivacyPolicies().exception == null) {
            AcceptPrivacySuccess
        } else {
            AcceptPrivacyFailure
        }

    private suspend fun saveUserBirthdate(user: FullUserModel): AppResult {
        // The birthdate is stored locally before the remote update, as "" when null, so it stays
        // stored even if the update fails.
        saveBirthdateLocalUseCase.saveUserString(user.birthDate ?: "")
        val result = updateUserUseCase.updateUser(user)
        if (result.exception != null) return AppResult.ProfileResult.ProfileIdle
        // The user passed in is stored locally, but the result carries the entity returned by the
        // update.
        saveFullUserLocalUseCase.saveUserLocal(user)
        return AppResult.ProfileResult.Success(result.entity!!)
    }

    private suspend fun acceptTermsAndConditions(): AppResult =
        if (updateUserWithTermsAndConditionsUseCase.updateUserWithTermsAndConditions().exception == null) {
            AcceptTermsSuccess
        } else {
            AcceptTermsFailure
        }

    private suspend fun shouldSendPendingAnalyticsOrder(orderId: String): Boolean {
        // Read fresh on each call. A missing list throws, and in getOrdersInCourse that ends as
        // Idle.
        val pendingOrders = getPendingAnalyticsOrderNumbersUseCase.getRegisteredList().entity!!
        return pendingOrders.contains(orderId)
    }

    private fun getBeachDeliveryFlag(firebaseRemoteConfig: FirebaseRemoteConfig): AppResult {
        // A missing remote flag defaults to false.
        val shouldShow = fetchBeachDeliveryFlagUseCase.getPrimaryFlag(firebaseRemoteConfig) ?: false
        return AppResult.ShouldShowBeachDeliveryResult(shouldShow)
    }

    private suspend fun shouldShowFtuOnboarding(): AppResult.OnboardingResult {
        // The stored flag is returned as a Success.
        val shouldShow = shouldShowOffersFtuOnboardingUseCase.execute().entity!!
        return AppResult.OnboardingResult.Success(shouldShow)
    }

    private suspend fun updateUser(
        rejectContactability: Boolean? = null,
        isNewsletterOptIn: Boolean? = null
    ): AppResult {
        // The stored local user is the base for the update. Without one, nothing is sent.
        val localResult = getFullUserLocalUseCase.getFullUserLocal()
        val user = localResult.entity ?: return AppResult.ProfileResult.ProfileIdle
        // Both fields are overwritten as given, so a call with nulls, as from Clear, sets both to
        // null.
        val updatedUser = user.copy(
            rejectedContactability = rejectContactability,
            isNewsletterOptIn = isNewsletterOptIn
        )
        val updateResult = updateUserUseCase.updateUser(updatedUser)
        // On failure, the local copy is left unchanged.
        if (updateResult.exception != null) return AppResult.ProfileResult.ProfileIdle
        // The updated user is stored locally and carried by the success result, with the two
        // changed fields.
        saveFullUserLocalUseCase.saveUserLocal(updatedUser)
        return AppResult.ProfileResult.Success(updatedUser)
    }
}
