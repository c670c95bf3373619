/*
 * Maps names of transitions, screens, graphs and views in the cart and checkout flow to integer
 * identifiers, held as static fields of a class that cannot be instantiated. The fields are not
 * final, so they are not compile-time constants. The Java compiler will not inline them, and they
 * cannot serve as switch case labels, so branching on one of these ids takes if-else chains. Any
 * code can also reassign them, and every reader then sees the new value.
 */
package app.cart5;

public final class CartViewIds {
  /**
   * Private so that no instance exists; only the static fields are used.
   */
  private CartViewIds() {}

  /**
   * Each action_ field is named source_to_destination. For example,
   * action_cartFragment_to_checkoutFragment pairs with the cartFragment and checkoutFragment
   * fields below, yet its value 2131361862 differs from both of theirs (2131362066 and
   * 2131362088), so a transition id and a screen id are never interchangeable.
   */
  public static int action_cartFragment_to_checkoutFragment = 2131361862;

  public static int action_cartFragment_to_editCookiesFragment = 2131361863;

  public static int action_cartFragment_to_editDeliveryTimeFragment = 2131361864;

  public static int action_checkoutFragment_to_cartFragment = 2131361867;

  public static int action_checkoutFragment_to_editDeliveryTimeFragment = 2131361868;

  public static int action_editCookiesFragment_to_cartFragment = 2131361878;

  public static int action_editCookiesFragment_to_checkoutFragment = 2131361879;

  public static int action_editDeliveryTimeFragment_to_cartFragment = 2131361880;

  public static int action_editDeliveryTimeFragment_to_pickDeliveryWindowFragment = 2131361881;

  public static int action_pickDeliveryWindowFragment_to_cartFragment = 2131361910;

  public static int action_pickDeliveryWindowFragment_to_editDeliveryTimeFragment = 2131361911;

  /**
   * The values rise down the list but skip numbers, such as 2131361952 here after 2131361911
   * above, so no id should be computed from another by adding an offset.
   */
  public static int appbar = 2131361952;

  public static int barrier = 2131361964;

  public static int btnAdd = 2131362002;

  /**
   * Paired names such as btnAdd and btnAddDisabled, or ivFirstCard and ivSecondCard, are separate
   * ids with their own values, and each member of a pair must be read from its own field.
   */
  public static int btnAddDisabled = 2131362003;

  public static int btnAddToCart = 2131362004;

  public static int btnContinue = 2131362009;

  public static int btnDelete = 2131362010;

  public static int btnEmptyCart = 2131362014;

  public static int btnLoadCookies = 2131362021;

  public static int btnPay = 2131362028;

  public static int btnRemove = 2131362029;

  public static int btnShowCookies = 2131362035;

  public static int btn_back_to_cart = 2131362039;

  public static int cartChangedAlert = 2131362063;

  public static int cartChangedAlertImage = 2131362064;

  public static int cartChangedAlertText = 2131362065;

  public static int cartFragment = 2131362066;

  public static int cart_nav_host = 2131362068;

  public static int checkoutFragment = 2131362088;

  public static int checkout_loading_ly = 2131362089;

  public static int clCartEmpty = 2131362092;

  public static int clFullCart = 2131362095;

  public static int clGoToCheckout = 2131362096;

  public static int clItemContainer = 2131362097;

  public static int clMinimumPurchase = 2131362099;

  public static int clPrimeMessageContainer = 2131362102;

  public static int cl_amount_to_pay = 2131362106;

  public static int cl_bottom_holder = 2131362107;

  public static int cv_product_image = 2131362199;

  public static int dacAvailability = 2131362201;

  /**
   * Holds 2131362203, the same value as CategoryViewIds.dacFullCart, so both fields name one id,
   * and changing one without the other makes them disagree.
   */
  public static int dacFullCart = 2131362203;

  public static int editCookiesFragment = 2131362248;

  public static int editDeliveryTimeFragment = 2131362249;

  public static int editTooltip = 2131362251;

  public static int empty_cart_title = 2131362257;

  public static int errorTitle = 2131362263;

  public static int etCookies = 2131362271;

  public static int etMinimumPurchase = 2131362277;

  public static int headerCart = 2131362360;

  public static int headerCheckout = 2131362363;

  public static int headerEditTime = 2131362371;

  public static int iconError = 2131362418;

  public static int imageView = 2131362428;

  public static int imgArrow = 2131362430;

  public static int imgCard = 2131362434;

  public static int imgDeliveryType = 2131362439;

  public static int inc_store_closed_message_cart = 2131362445;

  public static int isAdultAlert = 2131362467;

  public static int ivBack = 2131362479;

  public static int ivEmptyCart = 2131362495;

  public static int ivFirstCard = 2131362500;

  public static int ivImage = 2131362503;

  public static int ivSecondCard = 2131362521;

  public static int iv_product_image = 2131362542;

  public static int iv_separator = 2131362545;

  public static int llCalculatingPrice = 2131362580;

  public static int lytAddRemove = 2131362615;

  public static int lytFirstCard = 2131362626;

  public static int lytInnerContainer = 2131362628;

  public static int lytMyProducts = 2131362632;

  public static int lytOrderDetails = 2131362635;

  public static int lytSecondCard = 2131362644;

  public static int lytSubtotalSummary = 2131362652;

  public static int lytSummaryTotals = 2131362653;

  public static int nav_graph_cart = 2131362727;

  public static int pbCalculatingPrice = 2131362827;

  public static int pickDeliveryWindowFragment = 2131362831;

  public static int rvDeliveryTypes = 2131362910;

  public static int rvMyCart = 2131362913;

  public static int rv_bottom_sheet_items = 2131362917;

  public static int scnNotifWindowsError = 2131362928;

  /**
   * Shares 2131362930 with CategoryViewIds.screenNotification in the same way.
   */
  public static int screenNotification = 2131362930;

  public static int scrollContainer = 2131362937;

  public static int summaryTitleBottomDivider = 2131363050;

  public static int svCookies = 2131363052;

  public static int toolbar = 2131363138;

  public static int toolbarTitle = 2131363139;

  public static int tvCalculatingPrice = 2131363167;

  public static int tvCookies = 2131363184;

  public static int tvCookiesLoaded = 2131363185;

  public static int tvFirstPrice = 2131363210;

  public static int tvMessageAdvertisePrime = 2131363223;

  public static int tvPaymentSystem = 2131363251;

  public static int tvPrice = 2131363256;

  public static int tvProductName = 2131363260;

  public static int tvSecondPrice = 2131363270;

  public static int tvSummarySubtotal = 2131363287;

  public static int tvSummarytitle = 2131363288;

  public static int tv_my_discounts = 2131363316;

  public static int tv_offers_disclaimer = 2131363318;

  public static int tv_price_promotion_new = 2131363319;

  public static int tv_price_promotion_old = 2131363320;

  public static int tv_product_discount = 2131363321;

  /**
   * Not the same id as tvProductName: this one is 2131363322 and that one is 2131363260, so the
   * spelling chosen decides which id is used.
   */
  public static int tv_product_name = 2131363322;

  public static int tv_product_normal_price = 2131363324;

  public static int tv_total_discounts = 2131363332;

  public static int tv_total_discounts_amount = 2131363333;

  public static int txtDeliveryDate = 2131363336;

  public static int txtPickTime = 2131363338;

  public static int txtSelectTime = 2131363339;

  public static int txvProductAmount = 2131363342;

  public static int webView = 2131363380;
}
