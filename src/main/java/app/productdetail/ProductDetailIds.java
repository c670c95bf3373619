/*
 * Holds named integer values as literals in a class that cannot be instantiated. The fields are
 * public static but not final, so they are not compile-time constants: any code can reassign them,
 * and they cannot serve as switch case labels.
 */
package app.productdetail;

public final class ProductDetailIds {
    private ProductDetailIds() { }

    /**
     * Values increase strictly down the list and none repeat; the names run in character-code
     * order, which puts llcards after llSecondaryWidget and tv_new_price after
     * tvWithoutStockMessage.
     */
    public static int barrier = 2131361964;

    public static int btnAdd = 2131362002;

    public static int clPriceContainer = 2131362100;

    public static int clPriceDirection = 2131362101;

    public static int composeContent = 2131362144;

    public static int containerAddAndRemove = 2131362156;

    public static int containerProduct = 2131362160;

    public static int cvWithoutStock = 2131362197;

    public static int headerDetail = 2131362370;

    public static int homeFragment = 2131362404;

    public static int include_error_empty_products_deeplink = 2131362447;

    public static int ivCardPdp = 2131362485;

    public static int ivDelete = 2131362490;

    /**
     * ivDelete, ivDetailCard1 and ivDetailCard2 take three consecutive values, as do the three
     * widgetOffer entries at the end of the list.
     */
    public static int ivDetailCard1 = 2131362491;

    public static int ivDetailCard2 = 2131362492;

    public static int ivMinus = 2131362512;

    public static int ivPlus = 2131362514;

    public static int ivProduct = 2131362516;

    public static int llContainerDetail = 2131362584;

    public static int llErrorAvailableQuantity = 2131362587;

    public static int llSecondaryWidget = 2131362589;

    public static int llcards = 2131362596;

    public static int lytBtnAdd = 2131362618;

    public static int lytBtnDelete = 2131362619;

    public static int nav_graph_home = 2131362733;

    public static int offerText = 2131362779;

    public static int product_detail_nav_host = 2131362862;

    public static int screenNotification = 2131362930;

    public static int secondaryWidgetOffer = 2131362960;

    public static int secondaryWidgetOfferCard = 2131362961;

    public static int tvAddAndRemove = 2131363154;

    public static int tvClarifications = 2131363174;

    public static int tvDescription = 2131363196;

    public static int tvDescriptionTitle = 2131363197;

    public static int tvErrorAvailableQuantity = 2131363205;

    public static int tvName = 2131363230;

    public static int tvOldPrice = 2131363235;

    public static int tvPpumDetailView = 2131363254;

    public static int tvPrice = 2131363256;

    public static int tvSaleUnitDetailView = 2131363268;

    public static int tvWithoutStockMessage = 2131363302;

    public static int tv_new_price = 2131363317;

    public static int widgetOffer = 2131363387;

    public static int widgetOfferCard = 2131363388;

    public static int widgetOfferContainer = 2131363389;
}
