package app.factory.simple

import app.domain.GetCommonDataLocalUseCase
import app.navigation.route.Route
import javax.inject.Inject
import navigation.NavigationEvent

/**
 * Picks the screen to open depending on the locally stored session key.
 */
class NavigationMenuProcessor @Inject constructor(
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend operator fun invoke(event: NavigationEvent): Route {
        return when (event) {
            is NavigationEvent.Empty -> getSessionKeyLocal()
        }
    }

    /**
     * Reads the session key from local storage and maps it to a screen
     */
    private suspend fun getSessionKeyLocal(): Route.Screen {
        val sessionKeyLocal = getSessionKeyLocalUseCase.getCommonData()
        // An empty key means no stored session, so the splash screen opens. Any non-empty key
        // opens home without further checks here.
        return if (sessionKeyLocal.isEmpty()) {
            Route.Screen.SplashScreen
        } else {
            Route.Screen.HomeScreen
        }
    }
}
