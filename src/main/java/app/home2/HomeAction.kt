/*
 * Defines the closed set of home actions as a sealed hierarchy, so a when over HomeAction can be
 * exhaustive without an else branch. Parameterless actions are singleton objects compared by
 * identity. The others carry their inputs, and several carry a FirebaseRemoteConfig instance for
 * whoever handles them to read.
 */
package app.home2

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class HomeAction {
    object Start : HomeAction()
    object Stop : HomeAction()
    object Reload : HomeAction()
    object Open : HomeAction()
    object Close : HomeAction()
    object Show : HomeAction()
    object Hide : HomeAction()
    object Clear : HomeAction()
    object Retry : HomeAction()
    object Dismiss : HomeAction()
    object ClearDeeplink : HomeAction()
    data class ConversorToBase64(val value: String) : HomeAction()
    data class GetUser(val firebaseRemoteConfig: FirebaseRemoteConfig) : HomeAction()
    /**
     * This is a plain class, unlike its data class neighbours. Two instances with the same orderId
     * are not equal, and it has no generated copy or field-listing toString.
     */
    class GetOrderAction(val orderId: String) : HomeAction()
    data class GetOrdersInCourseAction(val isForSilentPush: Boolean) : HomeAction()
    data class GetOrderDetailAction(val orderId: String) : HomeAction()
    data class ShouldShowBeachDeliveryAction(val firebaseRemoteConfig: FirebaseRemoteConfig) : HomeAction()
    data class GetPersonalizeOrFrequentProductsAction(val layoutType: String) : HomeAction()
    /**
     * Both flags are nullable, so either one may be left null instead of set true or false.
     */
    data class UpdateUserAction(
        val isNewsletterOptIn: Boolean?,
        val rejectContactability: Boolean?
    ) : HomeAction()

    /**
     * Both parts travel in one Pair property, and equality compares both elements.
     */
    data class GetCollection(
        val requests: Pair<HomeBodyResponse, String>
    ) : HomeAction()

    data class SaveUserBirthdateAction(val user: FullUserModel) : HomeAction()
    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : HomeAction()
    /**
     * The space before the parameter list does not change the declaration.
     */
    data class GetAbandonedCartNotificationAction (val firebaseRemoteConfig: FirebaseRemoteConfig) : HomeAction()
    data class SaveDeeplinkUrlAction(val deeplinkUrl: String) : HomeAction()
    data class SaveShouldShowCountriesBottomSheetAction(val shouldShowBottomSheet: Boolean) : HomeAction()
    data class SaveShouldShowOffersFtuOnboardingAction(val shouldShowOnboarding: Boolean) : HomeAction()
}
