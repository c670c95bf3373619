/*
 * Defines the shared screen-state hierarchy. Most members are singleton objects with no data,
 * standing for lifecycle, loading and navigation signals. The data classes carry home, user,
 * address, banner and error payloads. Because UiState is sealed, its subclasses must live in this
 * package and module, which is why the Seller states can sit in sibling files. An exhaustive
 * `when` must handle all of them.
 */
package app.ui.state2

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse

sealed class UiState {

    object Initial : UiState()

    object Loading : UiState()

    object Retry : UiState()

    object Hidden : UiState()

    object Dismissed : UiState()

    object Skipped : UiState()

    object Enabled : UiState()

    object Disabled : UiState()

    object Reset : UiState()

    object Paused : UiState()

    object Resumed : UiState()

    object Started : UiState()

    object Stopped : UiState()

    object Cleared : UiState()

    object Refreshed : UiState()

    object Pending : UiState()

    object Completed : UiState()

    object Cancelled : UiState()

    object Closed : UiState()

    /** Nothing to show: the home answered without content. */
    object Idle : UiState()

    object UserLoggedOut : UiState()

    object SavingBirthdate : UiState()

    object NavigateToNotifications : UiState()

    object NavigateToCart : UiState()

    object NavigateToProfile : UiState()

    object NavigateToAddresses : UiState()

    object NavigateToOrders : UiState()

    data class NavigateToBanner(val payload: String?) : UiState()

    /**
     * This is a plain class rather than a data class, so equality is by identity. Two messages
     * with the same header and body are never equal.
     */
    class ShowMessage(
        val bodyMessage: String,
        val bodyHeader: String
    ) : UiState()

    data class LogUserIdState(
        val userId: String,
        val erpId: String
    ) : UiState()

    data class NavigateToShortcutState(
        val target: String?
    ) : UiState()

    data class GetHomeDataSuccessfulState(
        val homeResponse: HomeResponse,
        val shouldGoToPickOnPointRC: Boolean
    ) : UiState()

    /**
     * isContactabilityAccepted is nullable and so has three values; a check must treat null apart
     * from false.
     */
    data class GetUserUpdateInfo(
        val areTermsAccepted: Boolean,
        val isPrivacyPolicyAccepted: Boolean,
        val isContactabilityAccepted: Boolean?,
        val birthDate: String?,
        val shouldShowCencoPayInfo: Boolean,
        val isCencoPayActive: Boolean
    ) : UiState()

    /**
     * This nested sealed group lets a `when` on UiState match all four address states in one
     * AddressState branch, or match each one by itself.
     */
    sealed class AddressState: UiState() {
        object AddressIdle : AddressState()
        data class JustGetAddressSuccessfulState(val address: Address) : AddressState()
        data class SuccessfulState(val address: Address) : AddressState()
        data class SuccessfulStateNoSeller(val address: Address) : AddressState()
    }

    data class GetBirthdateLocalSave(
        val birthdate: String
    ) : UiState()

    data class NavigateToBankAccountState(
        val user: FullUserModel?
    ) : UiState()

    /**
     * Like ShowMessage, it has identity equality, and its value may be null.
     */
    class TextState(val value: String?): UiState()

    data class NavigateToPlpUiState(
        val target: String,
        val orderBy: String?
    ) : UiState()

    /**
     * The error code defaults to null and is a var, so reassigning it changes this state's
     * equality and hash.
     */
    data class GeneralErrorState(var errorCode: String? = null) : UiState()
}
