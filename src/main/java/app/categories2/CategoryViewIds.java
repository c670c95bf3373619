/*
 * Maps names of category-flow transitions, screens, graphs and views to integer identifiers in
 * mutable static fields of a class that cannot be instantiated. Some names and values overlap with
 * CartViewIds and CategoryLayoutIds.
 */
package app.categories2;

public final class CategoryViewIds {
  private CategoryViewIds() {}

  public static int action_categoriesFragment_to_productListFragment = 2131361865;

  public static int action_productDetailFragment_to_categoriesFragment = 2131361913;

  public static int action_productDetailFragment_to_productListFragment = 2131361914;

  public static int action_productListFragment_to_categoriesFragment = 2131361915;

  public static int action_productListFragment_to_productDetailFragment = 2131361916;

  public static int categoriesFragment = 2131362069;

  public static int categories_nav_host = 2131362070;

  /**
   * A separate id from categories_nav_host: 2131362071 against 2131362070, so the trailing 1
   * selects a different value.
   */
  public static int categories_nav_host1 = 2131362071;

  public static int cl_image_container = 2131362111;

  public static int cvBannerContainer = 2131362180;

  /**
   * Same value, 2131362203, as CartViewIds.dacFullCart; screenNotification below likewise matches
   * CartViewIds at 2131362930.
   */
  public static int dacFullCart = 2131362203;

  public static int headerCategories = 2131362361;

  public static int headerPlp = 2131362387;

  public static int include_error_paging_products = 2131362448;

  /**
   * Same name as CategoryLayoutIds.item_gridlayout_category but a different value, 2131362470
   * against 2131558598, so the two must not be swapped.
   */
  public static int item_gridlayout_category = 2131362470;

  public static int ivBanner = 2131362480;

  public static int iv_category_icon = 2131362537;

  public static int lytInScreenErrorMessage = 2131362627;

  public static int nav_categories_graph = 2131362723;

  public static int nav_graph_start_category = 2131362744;

  public static int productDetailFragment = 2131362859;

  public static int productListFragment = 2131362860;

  public static int rv_category_container1 = 2131362918;

  public static int rv_category_container2 = 2131362919;

  public static int rv_product_list = 2131362921;

  public static int screenNotification = 2131362930;

  public static int seller_error_ly = 2131362966;

  public static int start_category_nav_host = 2131363041;

  public static int tbtItemSubcategory = 2131363072;

  public static int tv_category_item = 2131363304;
}
