/*
 * Holds named int values as public static fields on a class that cannot be instantiated. The
 * fields are not final, so each is read at run time rather than copied into callers as a constant,
 * and any code can reassign it.
 */
package app.resourceids;

public final class LayoutIds {
    private LayoutIds() {}

    /**
     * Each initializer is a plain literal, and no field depends on another.
     */
    public static int fragment_complete_my_data = 2131558531;
    public static int activity_incomplete_user_data = 2131558444;
    public static int activity_location = 2131558447;
    public static int activity_location_account = 2131558448;
    public static int fragment_locations = 2131558549;
    public static int fragment_locations_account = 2131558550;
    public static int fragment_beach_delivery = 2131558514;
    public static int item_beach_spot = 2131558591;
    public static int item_beach_spot_header = 2131558592;
    public static int fragment_search_location = 2131558576;
    public static int item_search_location = 2131558612;
    public static int fragment_confirm_location = 2131558532;
    public static int item_address_account_footer = 2131558589;
    public static int item_address = 2131558588;
    public static int dialog_back_from_fixing_cep = 2131558500;
    public static int item_address_header = 2131558590;
}
