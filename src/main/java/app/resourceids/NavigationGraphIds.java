/*
 * Holds three named int values. nav_location_graph and nav_incomplete_user_data_graph reuse names
 * from ViewIds but hold different values.
 */
package app.resourceids;

public final class NavigationGraphIds {
    private NavigationGraphIds() {}

    public static int nav_location_graph = 2131820575;
    public static int nav_location_account_graph = 2131820574;
    public static int nav_incomplete_user_data_graph = 2131820573;
}
