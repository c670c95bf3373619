/*
 * Holds one named int value, addresses_popup_menu, in a non-final static field.
 */
package app.resourceids;

public final class MenuIds {
    private MenuIds() {}

    public static int addresses_popup_menu = 2131689472;
}
