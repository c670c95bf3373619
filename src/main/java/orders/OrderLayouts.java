/*
 * Holds integer identifiers, one per named layout for order screens, list items and loading
 * placeholders, as public static fields of a class that cannot be instantiated. The fields are not
 * final, so each use reads the current value at run time rather than a copied constant.
 */
package orders;

public final class OrderLayouts {
    public static int activity_order_detail = 2131558451;
    public static int activity_orders = 2131558452;
    public static int fragment_cancel_order_form = 2131558517;
    public static int fragment_order_detail = 2131558568;
    public static int fragment_orders = 2131558569;
    public static int fragment_orders_navhost = 2131558570;
    public static int item_order_finished = 2131558607;
    public static int item_order_in_course_v2 = 2131558609;
    public static int item_order_pending_info = 2131558610;
    public static int item_order_type_label = 2131558611;
    public static int layout_order_detail_product_shimmer = 2131558633;
    public static int layout_order_detail_shimmer = 2131558634;
    public static int order_product_item = 2131558723;
    private OrderLayouts()
    {
    }
}
