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
    class PayloadUiIntent(val payload: String?) : ScreenIntent()

    data class NavigateToShortcutUiIntent(val target: String?) : ScreenIntent()

    class ShowMessageUiIntent(val body: String, val headerBody: String) : ScreenIntent()

    class GetOrderUiIntent(val orderId: String) : ScreenIntent()

    data class GetHomeDataIntent(
        val shouldUpdateUI: Boolean,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    /**
     * These carry no data and each is a single shared instance, so equality is by identity.
     */
    object AlphaUiIntent : ScreenIntent()
    object BravoUiIntent : ScreenIntent()
    object CharlieUiIntent : ScreenIntent()

    object EchoUiIntent : ScreenIntent()
    object FoxtrotUiIntent : ScreenIntent()
    object GolfUiIntent : ScreenIntent()
    object HotelUiIntent : ScreenIntent()
    object JulietUiIntent : ScreenIntent()
    object NovemberUiIntent : ScreenIntent()
    object OscarUiIntent : ScreenIntent()
    object QuebecUiIntent : ScreenIntent()
    object RomeoUiIntent : ScreenIntent()
    object SierraUiIntent : ScreenIntent()
    object TangoUiIntent : ScreenIntent()
    object VictorUiIntent : ScreenIntent()
    object KiloUiIntent : ScreenIntent()
    object DeltaUiIntent : ScreenIntent()
    object YankeeUiIntent : ScreenIntent()

    /**
     * Fields are var, so equals and hashCode change if they are reassigned after use as a map key.
     */
    data class NavigateToPlpUiIntent(
        var target: String,
        var orderBy: String?,
    ) : ScreenIntent()

    data class GetCollectionsIntent(
        val requests: List<Pair<HomeBodyResponse, String>>,
    ) : ScreenIntent()

    data class GetDeliveryWindowsIntent(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>,
        val selectedWindow: DeliveryWindowModel?,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    data class CheckLegalDocumentsUiIntent(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : ScreenIntent()

    data class SaveDeeplinkUrlUiIntent(val deeplinkUrl: String) : ScreenIntent()

    data class GetOrderDetailUiIntent(val orderNunmber: String) : ScreenIntent()

    data class SaveShouldShowCountriesBottomSheetUiIntent(
        val shouldShowBottomSheet: Boolean
    ) : ScreenIntent()

    data class SaveShouldShowOffersFtuOnboardingUiIntent(
        val shouldShowOnboarding: Boolean
    ) : ScreenIntent()

    /**
     * Although private, dialog still takes part in equals, hashCode and toString.
     */
    data class SaveUserBirthdateUiIntent(
        val birthdate: String?,
        private val dialog: DialogFragment
    ) : ScreenIntent()

    data class UpdateUserUiIntent(
        val isNewsletterOptIn: Boolean?,
        val rejectContactability: Boolean?
    ) : ScreenIntent()
}
