/*
 * Holds one public static, non-final view id constant in a class that cannot be instantiated.
 */
package app.ids;

public final class ViewIds {

    private ViewIds() {
    }

    public static int view_tree_lifecycle_owner = 2131363372;
}
