/*
 * Keeps two integer navigation graph identifiers in a class with no instances.
 */
package orders;

public final class OrderNavGraphs {
    public static int nav_graph_order_detail = 2131820565;
    public static int nav_graph_orders = 2131820566;
    private OrderNavGraphs()
    {
    }
}
