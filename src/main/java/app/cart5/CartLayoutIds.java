/*
 * Holds twelve integer identifiers, named after cart, checkout and edit screens and items, as
 * mutable static fields. A private constructor blocks instantiation, so the fields are read
 * through the class name alone.
 */
package app.cart5;

public final class CartLayoutIds {
  private CartLayoutIds() {}

  public static int activity_cart = 2131558433;

  public static int cart_delete_order_product_item = 2131558472;

  public static int cart_product_discount_item = 2131558474;

  public static int cart_product_item = 2131558475;

  public static int cart_summary_item = 2131558476;

  public static int checkout_loading_layout = 2131558477;

  public static int fragment_cart = 2131558518;

  public static int fragment_cart_bottom_sheet = 2131558519;

  public static int fragment_checkout_web = 2131558527;

  public static int fragment_edit_cookies = 2131558539;

  public static int fragment_edit_delivery_time = 2131558540;

  public static int item_edit_delivery_time = 2131558597;
}
