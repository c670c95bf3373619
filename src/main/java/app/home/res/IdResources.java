/*
 * Holds named integer id values as public static fields in a class that cannot be instantiated.
 * The fields are not final, so Java does not inline them into callers, and any code can reassign
 * them at run time. Values rise strictly as the field names go up in character order, so numeric
 * order does not follow what a name means.
 */
package app.home.res;

public final class IdResources {
  private IdResources() { }

  /**
   * Values are not contiguous: this field is 2131361888 and the next is 2131361912. An id must
   * never be derived from another by adding an offset.
   */
  public static int action_homeFragment_to_plpHomeFragment = 2131361888;

  public static int action_plpHomeFragment_to_homeFragment = 2131361912;

  public static int banner_iv = 2131361962;

  public static int banner_title_tv = 2131361963;

  public static int barrier = 2131361964;

  public static int barrierOrderLoading = 2131361967;

  public static int cartIcon = 2131362067;

  public static int collections_nav_host = 2131362128;

  public static int containerBody = 2131362158;

  public static int containerTitleOrderState = 2131362163;

  /**
   * SearchIdResources has a field of the same name with the same value, 2131362203. The two
   * classes also share equal values for lytInScreenErrorMessage, register_nav_host,
   * rv_product_list, screenNotification, searchView, seller_error_ly and space1.
   */
  public static int dacFullCart = 2131362203;

  public static int distanceCTooltip = 2131362230;

  public static int guideline25 = 2131362350;

  public static int guideline50 = 2131362354;

  public static int guideline75 = 2131362355;

  public static int headerHome = 2131362376;

  public static int headerPlpHome = 2131362388;

  public static int homeFragment = 2131362404;

  public static int inc_birthdate_saved_message = 2131362444;

  public static int include_error_paging_products = 2131362448;

  /**
   * Character order puts Four before One, Three and Two, so these four fields run from 2131362524
   * to 2131362527 in the order Four, One, Three, Two.
   */
  public static int ivShortcutFour = 2131362524;

  public static int ivShortcutOne = 2131362525;

  public static int ivShortcutThree = 2131362526;

  public static int ivShortcutTwo = 2131362527;

  public static int lytInScreenErrorMessage = 2131362627;

  public static int nav_graph_collection = 2131362730;

  public static int nav_graph_home = 2131362733;

  public static int nestedScrollView = 2131362761;

  public static int orderInCourseView = 2131362801;

  public static int orderInfoLoading = 2131362802;

  public static int ordersInCourseComponent = 2131362807;

  public static int plpHomeFragment = 2131362851;

  public static int promos_title_tv = 2131362867;

  public static int register_nav_host = 2131362887;

  public static int rv_product_list = 2131362921;

  public static int screenNotification = 2131362930;

  public static int searchView = 2131362946;

  public static int searchView2 = 2131362947;

  public static int search_product_hint = 2131362957;

  public static int seller_error_ly = 2131362966;

  public static int seller_general_error_ly = 2131362968;

  public static int shimmerBannerOne = 2131362982;

  public static int shimmerBannerTwo = 2131362983;

  public static int shimmerBody = 2131362984;

  public static int shimmerHeader = 2131362985;

  public static int shimmerPromotionOne = 2131362988;

  public static int shimmerPromotionTwo = 2131362989;

  public static int space1 = 2131363007;

  public static int swipeToRefresh = 2131363054;

  public static int timeAndOrder = 2131363133;

  public static int toolbar = 2131363138;

  public static int tvShortcutFour = 2131363273;

  public static int tvShortcutOne = 2131363274;

  public static int tvShortcutThree = 2131363275;

  public static int tvShortcutTwo = 2131363277;

  public static int vShimmerShortcutOne = 2131363363;

  public static int vShimmerShortcutThree = 2131363364;

  public static int vShimmerShortcutTwo = 2131363365;
}
