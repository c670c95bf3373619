/*
 * Holds the payments_activity id in a non-final static int field.
 */
package resources2;

public final class PaymentsActivityIds {
    public static int payments_activity = 2131558725;

    private PaymentsActivityIds() {
    }
}
