/*
 * Holds the composeView id in a non-final static int field.
 */
package resources2;

public final class ComposeViewIds {
    public static int composeView = 2131362145;

    private ComposeViewIds() {
    }
}
