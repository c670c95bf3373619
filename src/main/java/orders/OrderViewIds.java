/*
 * Maps the names of views, navigation destinations and actions on the order screens to integer
 * identifiers, held as public static fields of a class that cannot be instantiated. Nothing here
 * computes anything, and other code reads these fields when it looks up views or navigates. Values
 * rise steadily down the list, in the same order as the names. The fields are not final, so
 * readers get the value current at run time.
 */
package orders;

public final class OrderViewIds {
    /**
     * Three consecutive values, 2131361905 to 2131361907, identify navigation actions, and each
     * name spells out its source and target destination.
     */
    public static int action_orderDetailFragment_to_cancelOrderFormFragment = 2131361905;
    public static int action_ordersFragment_to_orderDetailActivity = 2131361906;
    public static int action_ordersFragment_to_orderDetailFragment = 2131361907;
    public static int barrierOrderDetailBanner = 2131361966;
    public static int bottom_container = 2131361979;
    public static int btnCancelOrder = 2131362007;
    public static int btnNavigateHome = 2131362025;
    public static int btn_send = 2131362047;
    public static int btn_skip = 2131362048;
    /**
     * This names a destination, while the action into it is
     * action_orderDetailFragment_to_cancelOrderFormFragment above. They hold different values,
     * 2131362055 and 2131361905, so an action id cannot stand in for a destination id.
     */
    public static int cancelOrderFormFragment = 2131362055;
    public static int cardMap = 2131362060;
    /**
     * cvImage1 to cvImage3 take consecutive values, 2131362186 to 2131362188, one per numbered
     * field.
     */
    public static int cvImage1 = 2131362186;
    public static int cvImage2 = 2131362187;
    public static int cvImage3 = 2131362188;
    public static int cvProductImage = 2131362192;
    /**
     * The et_ fields run consecutively from 2131362285 to 2131362290 and share suffixes with the
     * til_ fields further down, 2131363125 to 2131363131. Matching suffixes do not mean matching
     * values.
     */
    public static int et_email = 2131362285;
    public static int et_full_name = 2131362286;
    public static int et_id = 2131362287;
    public static int et_observations = 2131362288;
    public static int et_phone = 2131362289;
    public static int et_purchase_order = 2131362290;
    public static int headerCancelOrder = 2131362359;
    public static int headerOrderDetail = 2131362384;
    public static int headerOrders = 2131362385;
    public static int imageLayoutOnePic = 2131362426;
    public static int imageLayoutTwoPics = 2131362427;
    public static int imgOrderDetailBanner = 2131362441;
    public static int ivArrow = 2131362475;
    public static int ivEmptyList = 2131362496;
    public static int ivImage = 2131362503;
    public static int ivLocationBadge = 2131362507;
    public static int ivProduct = 2131362516;
    /**
     * ivProduct, ivProduct2 and ivProduct3 are consecutive, 2131362516 to 2131362518, like
     * lytShimmerProduct1 to lytShimmerProduct3 below.
     */
    public static int ivProduct2 = 2131362517;
    public static int ivProduct3 = 2131362518;
    public static int ivWhatsappComponent = 2131362532;
    public static int layoutEmptyLists = 2131362555;
    public static int layout_blank = 2131362559;
    public static int llContactWhatsapp = 2131362581;
    public static int lytAddressInfo = 2131362616;
    public static int lytDeletedProducts = 2131362623;
    public static int lytDeliveredDate = 2131362624;
    public static int lytItem = 2131362629;
    public static int lytOrderInCourseStatus = 2131362636;
    public static int lytOrderInfo = 2131362637;
    public static int lytProducts = 2131362640;
    public static int lytScrollOrder = 2131362643;
    public static int lytShimmerMap = 2131362645;
    public static int lytShimmerProduct1 = 2131362646;
    public static int lytShimmerProduct2 = 2131362647;
    public static int lytShimmerProduct3 = 2131362648;
    /**
     * The private constructor stops instantiation. Placing it among the fields changes nothing,
     * because static fields are still initialised in the order they appear.
     */
    private OrderViewIds()
    {
    }
    public static int mapFragment = 2131362657;
    /**
     * These share names with the fields of OrderNavGraphs but hold other values. For the first
     * one, 2131362739 here against 2131820565 there, so the two classes' fields are not
     * interchangeable.
     */
    public static int nav_graph_order_detail = 2131362739;
    public static int nav_graph_orders = 2131362740;
    /**
     * Destination ids. action_ordersFragment_to_orderDetailActivity, 2131361906, is the action and
     * orderDetailActivity, 2131362799, is its target.
     */
    public static int orderDetailActivity = 2131362799;
    public static int orderDetailFragment = 2131362800;
    public static int orderInCourseView = 2131362801;
    public static int orderInfoLoading = 2131362802;
    public static int orderTrackingComponent = 2131362804;
    public static int order_detail_nav_host = 2131362805;
    public static int ordersFragment = 2131362806;
    public static int orders_nav_host = 2131362808;
    public static int rvOrdersTotal = 2131362914;
    public static int screenNotification = 2131362930;
    /**
     * The seven separator fields run consecutively from 2131362970 to 2131362976.
     */
    public static int separatorView0 = 2131362970;
    public static int separatorView1 = 2131362971;
    public static int separatorView3 = 2131362972;
    public static int separatorView4 = 2131362973;
    public static int separatorViewBanner = 2131362974;
    public static int separatorViewCancellation = 2131362975;
    public static int separatorViewWhatsappBlock = 2131362976;
    public static int shimmerOrderDetail = 2131362987;
    /**
     * The two names differ by a few letters, and their values, 2131363025 and 2131363027, are
     * distinct ids.
     */
    public static int spnIv_order_received = 2131363025;
    public static int spn_order_received = 2131363027;
    public static int swptr_orders = 2131363056;
    public static int text_order_received = 2131363092;
    public static int til_email = 2131363125;
    public static int til_full_name = 2131363126;
    public static int til_id = 2131363127;
    public static int til_observations = 2131363128;
    public static int til_order_received = 2131363129;
    public static int til_phone = 2131363130;
    public static int til_purchase_order = 2131363131;
    public static int tvCancelLabel = 2131363168;
    public static int tvCancelPrice = 2131363169;
    public static int tvCouponDiscountLabel = 2131363186;
    public static int tvCouponDiscountPrice = 2131363187;
    public static int tvDeletedProductsQuantityTitle = 2131363190;
    public static int tvDeliveredDate = 2131363191;
    public static int tvDeliveredTitle = 2131363192;
    public static int tvDeliveryLabel = 2131363193;
    public static int tvDeliveryPrice = 2131363194;
    public static int tvEmptyMssg = 2131363203;
    public static int tvOrderCancellationLabel = 2131363236;
    public static int tvOrderCancellationNumber = 2131363237;
    public static int tvOrderDate = 2131363238;
    public static int tvOrderMapAddress = 2131363240;
    public static int tvOrderMapStatusLabel = 2131363241;
    public static int tvOrderNumber = 2131363242;
    public static int tvOrderNumberTitle = 2131363243;
    public static int tvOrderSummaryTitle = 2131363244;
    public static int tvOrdersSectionTitle = 2131363245;
    public static int tvPaymentMethod = 2131363248;
    public static int tvPaymentMethodTitle = 2131363249;
    public static int tvProductName = 2131363260;
    public static int tvProductsPrice = 2131363261;
    public static int tvProductsQuantityLabel = 2131363262;
    public static int tvProductsQuantityTitle = 2131363263;
    public static int tvQuantityProduct = 2131363266;
    public static int tvTitle = 2131363290;
    public static int tvTotalLabel = 2131363293;
    public static int tvTotalPrice = 2131363294;
    public static int tvWhatsappContact = 2131363301;
    public static int tv_cancel_order_text = 2131363303;
    public static int tv_price_promotion_new = 2131363319;
    public static int tv_price_promotion_old = 2131363320;
    public static int tv_product_normal_price = 2131363324;
    public static int tv_required_fields_text = 2131363329;
    public static int tv_words_left = 2131363334;
    public static int vDummyMapShape = 2131363351;
    public static int vMapBottomGradient = 2131363353;
    /**
     * vShimmerDivider through vShimmerProductsLabel run consecutively from 2131363354 to
     * 2131363362, one value per shimmer field.
     */
    public static int vShimmerDivider = 2131363354;
    public static int vShimmerOrderId = 2131363355;
    public static int vShimmerOrderLabel = 2131363356;
    public static int vShimmerOrderTracking = 2131363357;
    public static int vShimmerProductImage = 2131363358;
    public static int vShimmerProductName = 2131363359;
    public static int vShimmerProductPrice = 2131363360;
    public static int vShimmerProductQuantity = 2131363361;
    public static int vShimmerProductsLabel = 2131363362;
}
