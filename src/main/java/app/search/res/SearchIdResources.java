/*
 * Named id values for search screens, held as mutable public static ints in a class that cannot be
 * instantiated. The values increase as the names go up in character order.
 */
package app.search.res;

public final class SearchIdResources {
  private SearchIdResources() { }

  public static int btn_error_paging_products_retry_button = 2131362042;

  public static int cl_error_paging_products = 2131362109;

  public static int cl_item_list_search = 2131362113;

  public static int dacFullCart = 2131362203;

  /**
   * Falls between IdResources.headerPlpHome at 2131362388 and IdResources.homeFragment at
   * 2131362404, so both classes draw from one ordered set of values.
   */
  public static int headerSearch = 2131362391;

  public static int ib_item_search_icon = 2131362416;

  public static int include_error_paging_products_search = 2131362449;

  public static int lytInScreenErrorMessage = 2131362627;

  public static int nav_graph_search = 2131362742;

  public static int register_nav_host = 2131362887;

  public static int rv_product_list = 2131362921;

  public static int rv_seacrh_list = 2131362922;

  public static int screenNotification = 2131362930;

  public static int searchFragment = 2131362943;

  public static int searchView = 2131362946;

  public static int search_nav_host = 2131362955;

  public static int seller_error_ly = 2131362966;

  public static int space1 = 2131363007;

  /**
   * tvQuantity sorts before tv_error_paging_products_title because Q precedes underscore in
   * character order.
   */
  public static int tvQuantity = 2131363264;

  public static int tv_error_paging_products_title = 2131363309;

  public static int tv_item_search_name = 2131363313;
}
