package app.factory.simple

import app.domain.GetSessionKeyLocalUseCase
import app.navigation.route.Route
import javax.inject.Inject
import navigation.NavigationEvent

/**
 * Picks the screen to open depending on the locally stored session key.
 */
class NavigationMenuProcessor @Inject constructor(
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase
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
        val sessionKeyLocal = getSessionKeyLocalUseCase()
        // An empty key means no stored session, so the splash screen opens. Any non-empty key
        // opens home without further checks here.
        return if (sessionKeyLocal.isEmpty()) {
            Route.Screen.SplashScreen
        } else {
            Route.Screen.HomeScreen
        }
    }
}
