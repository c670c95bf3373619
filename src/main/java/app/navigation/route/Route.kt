/*
 * Navigation destinations, with splash and home as the two screen routes.
 */
package app.navigation.route

sealed class Route {
    sealed class Screen: Route() {
        object SplashScreen: Screen()

        object HomeScreen: Screen()

    }
}
