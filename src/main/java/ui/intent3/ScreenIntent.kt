package ui.intent3

import androidx.fragment.app.DialogFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Sealed, so a `when` over it is exhaustive without an else branch, and each new subtype must be
 * handled there.
 */
sealed class ScreenIntent {
    /**
     * A plain class, not data, so two intents with the same payload are unequal and toString shows
     * no fields.
     */
    class OpenBanner(val payload: String?) : ScreenIntent()

    data class OpenDeepLink(val payload: String?) : ScreenIntent()

    class SaveOrderPending(val message: String, val orderId: String) : ScreenIntent()

    class RemoveLocalOrderPending(val orderId: String) : ScreenIntent()

    data class GetHomeData(
        val force: Boolean,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    /**
     * These carry no data and each is a single shared instance, so equality is by identity.
     */
    object AcceptTerms : ScreenIntent()
    object AcceptPrivacyPolicies : ScreenIntent()
    object GetAddress : ScreenIntent()

    object OpenCart : ScreenIntent()
    object OpenProfile : ScreenIntent()
    object GetSeller : ScreenIntent()
    object GetAddressForCheckout : ScreenIntent()
    object CheckSession : ScreenIntent()
    object OpenAddresses : ScreenIntent()
    object GetDeeplinkUrl : ScreenIntent()
    object ShouldShowFtuOnboarding : ScreenIntent()
    object CancelRefresh : ScreenIntent()
    object ResetState : ScreenIntent()
    object GetBirthdateLocalSave : ScreenIntent()
    object GoToBankAccount : ScreenIntent()
    object SetEditTooltipShowingTime : ScreenIntent()
    object OpenNotifications : ScreenIntent()
    object OpenOrders : ScreenIntent()

    /** The cart count the badge shows is published again. */
    object LoadCartCount : ScreenIntent()

    /** The bank account screen was opened: the navigation state is spent. */
    object BankAccountOpenedUiIntent : ScreenIntent()

    /**
     * Fields are var, so equals and hashCode change if they are reassigned after use as a map key.
     */
    data class OpenLink(
        var primary: String,
        var secondary: String?,
    ) : ScreenIntent()

    data class EmitBodyElements(
        val elements: List<Pair<HomeBodyResponse, String>>,
    ) : ScreenIntent()

    data class GetDeliveryWindows(
        val cartId: String,
        val cartItems: List<CartOrderItemModel>,
        val selectedWindow: DeliveryWindowModel?,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    data class CheckLegalDocuments(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    data class SaveDeeplinkUrl(val url: String) : ScreenIntent()

    data class GetOrderDetail(val orderNumber: String) : ScreenIntent()

    data class SaveShouldShowCountriesBottomSheet(
        val shouldShow: Boolean
    ) : ScreenIntent()

    data class SaveShouldShowOnboarding(
        val shouldShow: Boolean
    ) : ScreenIntent()

    /**
     * Although private, dialog still takes part in equals, hashCode and toString.
     */
    data class SaveUserBirthdate(
        val birthDate: String?,
        private val dialog: DialogFragment
    ) : ScreenIntent()

    data class UpdateUser(
        val isNewsletterOptIn: Boolean?,
        val rejectContactability: Boolean?
    ) : ScreenIntent()

    /**
     * The home screen's lifecycle intents under the names HomeFragment sends them by; each stands
     * for the view model intent that does its work.
     */
    companion object {
        /** On resume the stored deep link is read back; HomeFragment observes it and opens it. */
        val ResumeUiIntent: ScreenIntent get() = GetDeeplinkUrl

        /** A signed-in user's locally saved birth date is loaded. */
        val LoggedUserUiIntent: ScreenIntent get() = GetBirthdateLocalSave

        /** With the home config enabled, whether the first-use onboarding shows is read. */
        val LoadHomeConfigUiIntent: ScreenIntent get() = ShouldShowFtuOnboarding

        /** A retry after a failed home asks for the seller again, as the seller error's button does. */
        val RetryUiIntent: ScreenIntent get() = GetSeller

        /** The search bar was tapped: a scheduled home refresh is dropped while the user searches. */
        val EmptyUiIntentV: ScreenIntent get() = CancelRefresh

        /** The pending-order message's button: the orders open. */
        val UiIntent: ScreenIntent get() = OpenOrders
    }
}
