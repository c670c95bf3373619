/*
 * Maps view names to fixed int identifiers, one public static field per view, with no methods and
 * no instances. Values climb strictly from the first entry to the last while names follow ASCII
 * order, in which uppercase letters sort before the underscore and the underscore before lowercase
 * letters. No field is final, so none is a compile-time constant. Every reader loads the current
 * value at run time, and any code with access may reassign a field for the whole process. The
 * range used here, 2131361961 to 2131363388, does not overlap the literal numbers in the layout,
 * raw or styleable classes.
 */
package app.resources2;

/**
 * Final with a private constructor, so the class serves only as a holder of statics.
 */
public final class ViewIds {
  /**
   * Lowest value here. The next entry, btnAccept, is 37 higher at 2131361998, so identifiers
   * cannot be derived from their neighbours.
   */
  public static int background = 2131361961;
  public static int btnAccept = 2131361998;
  public static int btnAction = 2131361999;
  public static int btnActionFirst = 2131362000;
  public static int btnActionSecond = 2131362001;
  public static int btnBack = 2131362005;
  public static int btnContinue = 2131362009;
  public static int btnDeliveryOptions = 2131362012;
  public static int btnDontAsk = 2131362013;
  public static int btnError = 2131362015;
  public static int btnFirst = 2131362016;
  public static int btnHome = 2131362017;
  public static int btnMessageDialogCheckboxFirst = 2131362022;
  public static int btnMessageDialogCheckboxSecond = 2131362023;
  public static int btnMessageDialogListProduct = 2131362024;
  public static int btnOne = 2131362027;
  public static int btnSave = 2131362031;
  public static int btnSecond = 2131362033;
  public static int btnThird = 2131362036;
  public static int btnThree = 2131362037;
  public static int btnTwo = 2131362038;
  /**
   * The underscore (code 95) sorts after uppercase letters such as T (84), so this entry lands
   * after btnTwo and takes a higher value.
   */
  public static int btn_error_general_products_retry_button = 2131362041;
  public static int btn_error_paging_products_retry_button = 2131362042;
  public static int cardContainer = 2131362058;
  public static int cardErrorBalancer = 2131362059;
  public static int cardViewComponent = 2131362061;
  public static int cartIcon = 2131362067;
  public static int cbCheckbox = 2131362072;
  /**
   * Sits among the c entries by the same ASCII rule: its 'e' follows the 'b' of cbCheckbox and
   * precedes the 'l' of clContainer.
   */
  public static int center_horizontal = 2131362076;
  public static int clContainer = 2131362093;
  public static int clErrorTooltipContainer = 2131362094;
  public static int clMainContainer = 2131362098;
  public static int clPriceContainer = 2131362100;
  /**
   * Follows clPriceContainer because '_' sorts after 'P'; names with a lowercase letter in that
   * position, such as clytAlert, come after all the underscored ones.
   */
  public static int cl_error_general_products = 2131362108;
  public static int cl_filter_container = 2131362110;
  public static int cl_item_list = 2131362112;
  public static int cl_main_loading = 2131362114;
  public static int cl_message_container = 2131362115;
  public static int cl_product_container = 2131362116;
  public static int clytAlert = 2131362122;
  public static int commonTooltip = 2131362140;
  public static int composeContent = 2131362144;
  public static int container = 2131362155;
  public static int containerBanner = 2131362157;
  public static int containerCardProduct = 2131362159;
  public static int containerTitleOrderState = 2131362163;
  public static int containerValidatorPassword = 2131362164;
  /**
   * At 2131362174, falls between containerValidatorPassword and cvAlert, since 'r' sorts after 'o'
   * and before 'v'.
   */
  public static int crd_content = 2131362174;
  public static int cvAlert = 2131362179;
  public static int cvBirthdayMessage = 2131362181;
  public static int cvCartIcon = 2131362182;
  public static int cvComposed = 2131362183;
  public static int cvComposedNotification = 2131362184;
  public static int cvOnlyButton = 2131362190;
  public static int cvOnlyButtonDisabled = 2131362191;
  public static int cvSimilarProducts = 2131362193;
  public static int cvStoreClosed = 2131362194;
  public static int cvTrackingLayout = 2131362195;
  public static int cv_image_container = 2131362198;
  public static int cv_shortcut = 2131362200;
  /**
   * At 2131362201, is followed by errorTitle at 2131362263, a gap of 62 with no entry in between.
   */
  public static int dacAvailability = 2131362201;
  public static int errorTitle = 2131362263;
  public static int error_background = 2131362264;
  public static int etBirthDate = 2131362267;
  public static int etCode = 2131362270;
  /**
   * The six frame entries, from frameComplete to frameShipping, skip 2131362318 between
   * frameInvoice and framePicking.
   */
  public static int frameComplete = 2131362314;
  public static int frameConstrainLayout = 2131362315;
  public static int frameEntered = 2131362316;
  public static int frameInvoice = 2131362317;
  public static int framePicking = 2131362319;
  public static int frameShipping = 2131362320;
  public static int glButtons = 2131362339;
  public static int guideLineZero = 2131362347;
  /**
   * guideline2, guideline3 and guideline4 take 2131362349, 2131362351 and 2131362352, so the digit
   * in a name does not map to an even step in value.
   */
  public static int guideline2 = 2131362349;
  public static int guideline3 = 2131362351;
  public static int guideline4 = 2131362352;
  /**
   * Opens a run of six consecutive values, 2131362410 through 2131362415, ending at ibErrorInfo.
   */
  public static int ibAddProduct = 2131362410;
  public static int ibBackButton = 2131362411;
  public static int ibBackButtonFake = 2131362412;
  public static int ibDeleteLastProduct = 2131362413;
  public static int ibDeleteProduct = 2131362414;
  public static int ibErrorInfo = 2131362415;
  public static int iconError = 2131362418;
  public static int iconFast = 2131362419;
  public static int image = 2131362425;
  public static int imageView = 2131362428;
  public static int imgArrow = 2131362430;
  public static int imgArrowCenter = 2131362431;
  public static int imgCartError = 2131362435;
  public static int imgClose = 2131362436;
  public static int imgColorSnackbar = 2131362437;
  public static int ivAction = 2131362472;
  public static int ivAlert = 2131362473;
  public static int ivArrow = 2131362475;
  public static int ivArrowCommonTooltip = 2131362476;
  public static int ivArrowRight = 2131362477;
  public static int ivBanner = 2131362480;
  public static int ivBirthdaySaveImage = 2131362481;
  public static int ivCard1 = 2131362483;
  public static int ivCard2 = 2131362484;
  public static int ivComplete = 2131362486;
  public static int ivDottedLine = 2131362494;
  public static int ivEntered = 2131362497;
  public static int ivError = 2131362498;
  public static int ivErrorFsdTwoBtn = 2131362499;
  /**
   * ivIcom and ivIcon are distinct fields with adjacent values, 2131362501 and 2131362502; using
   * one in place of the other reaches a different view identifier.
   */
  public static int ivIcom = 2131362501;
  public static int ivIcon = 2131362502;
  public static int ivImage = 2131362503;
  public static int ivImageValidator = 2131362504;
  public static int ivInvoice = 2131362505;
  public static int ivItemProduct = 2131362506;
  public static int ivMessageIcon = 2131362511;
  public static int ivPicking = 2131362513;
  public static int ivProduct = 2131362516;
  /**
   * Follows ivProduct and precedes ivPromotion: a shorter name sorts first, and '_' sorts before
   * 'm'.
   */
  public static int ivProduct_card = 2131362519;
  public static int ivPromotion = 2131362520;
  public static int ivShipping = 2131362522;
  public static int ivShortcut = 2131362523;
  public static int ivShowcaseCard1 = 2131362528;
  public static int ivShowcaseCard2 = 2131362529;
  public static int ivStoreClosedImage = 2131362530;
  public static int iv_product_icon = 2131362541;
  public static int iv_warning = 2131362546;
  public static int layoutDetail = 2131362554;
  public static int layoutInfo = 2131362556;
  public static int layoutRoot = 2131362558;
  public static int left_horizontal = 2131362562;
  public static int linearHorizontal = 2131362571;
  public static int linearLayoutCompat = 2131362572;
  public static int linearLayoutCompat2 = 2131362573;
  public static int llBtnSave = 2131362579;
  public static int llContainer = 2131362582;
  public static int llContainerCommonTooltip = 2131362583;
  public static int llDescriptionContainer = 2131362585;
  public static int ll_item_filter = 2131362592;
  public static int ll_item_message = 2131362593;
  public static int llcards = 2131362596;
  /**
   * The lottie entries run consecutively from 2131362606 to 2131362612, with lottie_animation last
   * because '_' sorts after the 'S' of lottieShipping.
   */
  public static int lottieComplete = 2131362606;
  public static int lottieCreated = 2131362607;
  public static int lottieIcon = 2131362608;
  public static int lottieInvoice = 2131362609;
  public static int lottiePicking = 2131362610;
  public static int lottieShipping = 2131362611;
  public static int lottie_animation = 2131362612;
  public static int lytContent = 2131362621;
  public static int lytContentGeneral = 2131362622;
  public static int lytItem = 2131362629;
  public static int lytProductBar = 2131362639;
  public static int lyt_checkbox = 2131362656;
  /**
   * At 2131362780, comes after lyt_checkbox at 2131362656, a gap of 124 and the widest in this
   * class.
   */
  public static int offerView = 2131362780;
  public static int orderStateLabel = 2131362803;
  public static int outOfStockView = 2131362811;
  public static int pbCalculatingPrice = 2131362827;
  public static int product_bar = 2131362861;
  public static int promiseContainer = 2131362866;
  public static int rbAccept = 2131362875;
  public static int rbAskLater = 2131362877;
  public static int rbSortingItem = 2131362882;
  public static int rclrCountries = 2131362883;
  public static int recycler_shortcuts = 2131362886;
  public static int rgContactabilityOptions = 2131362892;
  public static int rgOptions = 2131362893;
  public static int right_horizontal = 2131362897;
  public static int rvCheckboxList = 2131362908;
  public static int rvProductList = 2131362915;
  public static int rvSubcategoriesList = 2131362916;
  public static int seller_error_iv = 2131362965;
  public static int seller_error_tv = 2131362967;
  /**
   * spinnerImages through spinnerTextView take 2131363013 to 2131363015; the next entry,
   * tilBirthDate, jumps 94 to 2131363109.
   */
  public static int spinnerImages = 2131363013;
  public static int spinnerOptionCheck = 2131363014;
  public static int spinnerTextView = 2131363015;
  public static int tilBirthDate = 2131363109;
  public static int tilValidationCode = 2131363124;
  public static int title = 2131363134;
  public static int toolbar = 2131363138;
  public static int tvAccept = 2131363152;
  public static int tvAddress = 2131363155;
  public static int tvAlert = 2131363156;
  public static int tvBirthdaySaveMessage = 2131363164;
  public static int tvBody = 2131363165;
  public static int tvBrand = 2131363166;
  public static int tvCircleQuantity = 2131363172;
  public static int tvClarifications = 2131363174;
  public static int tvDeliveryWindow = 2131363195;
  public static int tvDescription = 2131363196;
  public static int tvDetail = 2131363198;
  public static int tvDialogBody = 2131363199;
  public static int tvDialogTitle = 2131363200;
  public static int tvErrorMessage = 2131363207;
  public static int tvEstimatedTime = 2131363208;
  public static int tvLink = 2131363215;
  public static int tvLoadingOrder = 2131363216;
  /**
   * Sorts before tvMessage because, at the ninth character, 'D' (68) precedes 'e' (101).
   */
  public static int tvMessagDialogListProduct = 2131363219;
  public static int tvMessage = 2131363220;
  /**
   * tvMessage1 and tvMessage2 come before tvMessageCommonTooltip because digits sort ahead of
   * uppercase letters.
   */
  public static int tvMessage1 = 2131363221;
  public static int tvMessage2 = 2131363222;
  public static int tvMessageCommonTooltip = 2131363224;
  public static int tvMessageDialogCheckboxTitle = 2131363225;
  public static int tvMessageText = 2131363226;
  public static int tvNameItemProduct = 2131363231;
  public static int tvOffer = 2131363234;
  public static int tvOldPrice = 2131363235;
  public static int tvOrderDate = 2131363238;
  public static int tvOrderInCourse = 2131363239;
  public static int tvOrderNumber = 2131363242;
  /**
   * tvPpum at 2131363253 and tvPpumShowcase at 2131363255 are not adjacent; 2131363254 is skipped.
   */
  public static int tvPpum = 2131363253;
  public static int tvPpumShowcase = 2131363255;
  public static int tvPrice = 2131363256;
  public static int tvPriceWithDiscount = 2131363257;
  public static int tvQuantityComposed = 2131363265;
  public static int tvSaleUnit = 2131363267;
  public static int tvSaleUnitShowcase = 2131363269;
  public static int tvShortcutTitle = 2131363276;
  public static int tvShowcaseRecycler = 2131363278;
  public static int tvShowcaseSeeMore = 2131363279;
  public static int tvShowcaseTitle = 2131363280;
  public static int tvSimilarSubtitle = 2131363281;
  public static int tvSortingName = 2131363283;
  public static int tvState = 2131363284;
  public static int tvStoreClosedMessage = 2131363285;
  public static int tvSubTitle = 2131363286;
  /**
   * tvTitle, tvTitleStatusBar and tvTitleValidator take 2131363290 through 2131363292; tvTitle
   * comes first because a prefix sorts before any longer name.
   */
  public static int tvTitle = 2131363290;
  public static int tvTitleStatusBar = 2131363291;
  public static int tvTitleValidator = 2131363292;
  public static int tvTrackingTitle = 2131363295;
  public static int tvVersion = 2131363298;
  /**
   * The underscored tv_ names start here, after every camel-case tv name, and run to tv_title at
   * 2131363331.
   */
  public static int tv_deeplink_err_msg = 2131363305;
  public static int tv_error_general_products_subtitle = 2131363306;
  public static int tv_error_general_products_title = 2131363307;
  public static int tv_error_paging_products_title = 2131363309;
  public static int tv_header_filter_selected = 2131363310;
  public static int tv_header_filter_title = 2131363311;
  public static int tv_message = 2131363314;
  public static int tv_message_text = 2131363315;
  public static int tv_product_name_item = 2131363323;
  public static int tv_product_price_item = 2131363325;
  /**
   * Sits between tv_product_price_item and tv_product_price_purple_item: the shorter prefix sorts
   * first, and after the shared part 'i' sorts before 'p'.
   */
  public static int tv_product_price_item_red_strikethrough = 2131363326;
  public static int tv_product_price_purple_item = 2131363327;
  public static int tv_title = 2131363331;
  /**
   * Follows tv_title because 'x' sorts after 'v'.
   */
  public static int txtSnackbar = 2131363340;
  public static int txtTooltip = 2131363341;
  public static int vGap = 2131363352;
  public static int vpItems = 2131363378;
  /**
   * Highest value in the class, 2131363388; the strict ascending order holds through this last
   * entry.
   */
  public static int widgetOfferCard = 2131363388;

  /**
   * Private constructor, never called here, so no instance of the class exists.
   */
  private ViewIds() {
  }
}
