/*
 * Holds eight integer identifiers, named after category screens and grid items. The private
 * constructor blocks instantiation, and the fields stay mutable static ints rather than constants.
 */
package app.categories2;

public final class CategoryLayoutIds {
  private CategoryLayoutIds() {}

  public static int activity_categories = 2131558434;

  public static int fragment_categories = 2131558521;

  public static int fragment_categories_navhost = 2131558522;

  public static int fragment_categories_product_detail = 2131558523;

  public static int fragment_categories_product_list_linear = 2131558524;

  public static int fragment_start_category_navhost = 2131558580;

  public static int item_gridlayout_category = 2131558598;

  public static int item_gridlayout_subcategory = 2131558600;
}
