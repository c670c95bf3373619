/*
 * Closed hierarchy of states for looking up, editing, validating, selecting and deleting
 * addresses. Most cases are singleton objects with no data and are compared by identity. The data
 * classes carry what a consumer needs, such as the LatLng and Address for opening the edit screen,
 * or the id tied to a delete. Two nested sealed subclasses group the user-data and address
 * validation results, so a when can match a whole group or a single outcome.
 */
package app.state.location

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.google.android.gms.maps.model.LatLng

sealed class EditAddressState {
    object SavingAddressState : EditAddressState()
    object AddressSavedState : EditAddressState()
    object ValidatingAddressState : EditAddressState()
    object SearchingState : EditAddressState()
    object FoundAddressState : EditAddressState()
    data class NavigateToEditLocationsState(val geocordinates: LatLng, val address: Address) : EditAddressState()
    /**
     * isFromDeleteAddress defaults to false and id to an empty string, so it can be built from the
     * list alone. As a data class, two instances with equal fields compare equal.
     */
    data class GetAllAddressesSuccessState(val addressList: Addresses, val isFromDeleteAddress:Boolean = false, val id: String = "") : EditAddressState()
    /**
     * errorCode is nullable and defaults to null, so an error can be raised without a code.
     */
    data class GenericErrorState(val errorCode: String? = null) : EditAddressState()
    object CancelledAddressState : EditAddressState()
    object ConfirmedState : EditAddressState()
    data class DeleteConfirmationDialogState(val id: String) : EditAddressState()
    object DeleteRequestedState : EditAddressState()
    /**
     * Holds both the error text and the id, so the failed delete can be linked back to its
     * address.
     */
    data class DeleteAddressErrorState(val error: String, val id: String) : EditAddressState()
    object DeletingState : EditAddressState()
    object ClearedAddressState : EditAddressState()
    object NoAddressState : EditAddressState()
    object SelectedState : EditAddressState()
    object DismissedDialogState : EditAddressState()
    object ResetState : EditAddressState()

    /**
     * Matching on UserDataValidationState covers both subtypes; only UserDataIncomplete carries
     * the FullUserModel.
     */
    sealed class UserDataValidationState : EditAddressState() {
        object UserDataCompleteState : UserDataValidationState()
        data class UserDataIncomplete(val fullUser: FullUserModel) : UserDataValidationState()
    }

    /**
     * Three dataless validation outcomes, each also an EditAddressState, so they can be handled
     * alone or with the outer cases.
     */
    sealed class AddressValidationState : EditAddressState() {
        object ValidAddressState : AddressValidationState()
        object InvalidAddressState : AddressValidationState()
        object PendingValidationState : AddressValidationState()
    }

    data class GetAddressLocalSuccessState(val addressLocal: Address) : EditAddressState()
    object OpenedState : EditAddressState()
    object ClosedAddressState : EditAddressState()
    object HiddenState : EditAddressState()
    object ShownState : EditAddressState()
    data class ShouldShowBeachDeliveryState(val shouldShowBeachDelivery: Boolean) : EditAddressState()
}
