/*
 * Two mutable static ints, not constants; navigate_up's value is one below open_drawer's.
 */
package app.navigation;

public final class NavigationStrings {
    private NavigationStrings() {
    }

    public static int nav_app_bar_open_drawer_description = 2132017943;
    public static int nav_app_bar_navigate_up_description = 2132017942;
}
