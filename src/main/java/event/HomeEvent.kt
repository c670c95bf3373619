package event

import androidx.fragment.app.DialogFragment

/** What the home screen tells its view model the user did. */
sealed class HomeEvent {
    /** An order in course still waiting for payment was shown. */
    data class TrackPendingOrder(val orderId: String) : HomeEvent()

    /** The user picked their birth date in the given dialog. */
    data class SaveBirthDate(val birthDate: String?, val dialog: DialogFragment) : HomeEvent()
}
