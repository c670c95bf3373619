/*
 * Singleton and payload states for a country lookup; both error states carry an optional key that
 * defaults to null.
 */
package app.help.state

sealed class CountryState {
    
    object Initial : CountryState()
    object Closed : CountryState()
    /**
     * This is the only state that carries a country name.
     */
    data class OnCountryNameSuccess(val countryName: String) : CountryState()
    object Cleared : CountryState()
    object Fetching : CountryState() 
    data class GeneralError(val errorKey: String? = null) : CountryState()
    data class PendingOrderError(val errorKey: String? = null) : CountryState()
    object Paused : CountryState()
    object Started : CountryState() 
    object Finished : CountryState() 
}
