/*
 * Holds named int values in public static fields of a class that cannot be instantiated. The
 * fields are not final, so they are not compile-time constants: they can't serve as switch case
 * labels, readers see the current value at run time, and any code with access may reassign them.
 * Two names repeat ones in NavigationGraphIds but carry different values here.
 */
package app.resourceids;

/**
 * Final, with a private constructor, so it serves only as a holder of static fields.
 */
public final class ViewIds {
    private ViewIds() {}

    /**
     * Fields are not sorted by value. For example appCompatTextView, 2131361948, is larger than
     * NavigationMenuActivity, 2131361802, further down, so a search by value must check every
     * field.
     */
    public static int appCompatTextView = 2131361948;
    public static int appbar = 2131361952;
    public static int incompleteUserDataActivity = 2131362455;
    public static int locationFragment = 2131362602;
    public static int incomplete_user_data_nav_host = 2131362456;
    public static int screenNotification = 2131362930;
    public static int screenNotificationError = 2131362931;
    public static int screenNotificationLabel = 2131362933;
    public static int dacError = 2131362202;
    public static int etCep = 2131362268;
    public static int tilCep = 2131363110;
    public static int btnSaveData = 2131362032;
    public static int completeMyDataFragment = 2131362142;
    public static int tilNumber = 2131363118;
    public static int tilCity = 2131363111;
    public static int etNumber = 2131362278;
    public static int etCity = 2131362269;
    public static int btnConfirm = 2131362008;
    public static int include_error_beach_delivery = 2131362446;
    public static int beachDeliveryFragment = 2131361970;
    public static int rvBeachSpots = 2131362907;
    public static int locationsFragment = 2131362605;
    public static int etSearch = 2131362283;
    public static int screen_notification_error = 2131362934;
    public static int ivEmptyList = 2131362496;
    public static int tvEmptyMssg = 2131363203;
    public static int ivCurrentLocationBeach = 2131362489;
    public static int tvCurrentLocationBeach = 2131363189;
    public static int rvLocations = 2131362912;
    /**
     * NavigationMenuActivity begins with a capital letter, unlike its neighbours, and code must
     * use that exact case.
     */
    public static int NavigationMenuActivity = 2131361802;
    public static int lytEmptySpots = 2131362625;
    public static int tilDocument = 2131363112;
    /**
     * Same name as NavigationGraphIds.nav_incomplete_user_data_graph but a different value,
     * 2131362747 against 2131820573, so the two fields are not interchangeable.
     */
    public static int nav_incomplete_user_data_graph = 2131362747;
    public static int guideline5 = 2131362353;
    public static int locationsAccountFragment = 2131362604;
    public static int spnDocumentArrow = 2131363023;
    public static int ivCurrentLocation = 2131362488;
    public static int constraintLayout = 2131362153;
    public static int imgBeachSpot = 2131362433;
    public static int btnCancel = 2131362006;
    public static int ivIcon = 2131362502;
    public static int layoutItem = 2131362557;
    public static int cvLocationResults = 2131362189;
    public static int rvLocationResults = 2131362911;
    public static int scrollView = 2131362940;
    public static int view = 2131363368;
    public static int spnDocumentType = 2131363024;
    public static int tvCurrentLocation = 2131363188;
    public static int headerConfirmLocation = 2131362368;
    public static int headerSearchLocation = 2131362392;
    public static int headerBeachSpots = 2131362358;
    public static int headerCompleteMyData = 2131362367;
    public static int headerLocations = 2131362378;
    public static int etFirstName = 2131362274;
    public static int scrollConfirmLocation = 2131362936;
    public static int mapFragment = 2131362657;
    public static int tilFirstName = 2131363115;
    public static int headerLocationsAccount = 2131362379;
    public static int location_nav_host = 2131362603;
    public static int tbtnLocationTypeHome = 2131363073;
    public static int tbtnLocationTypeWork = 2131363075;
    public static int tbtnLocationTypeOther = 2131363074;
    /**
     * Names beginning with action_ join two other field names with _to_, here
     * beachDeliveryFragment and NavigationMenuActivity. The value differs from both of those
     * fields' values.
     */
    public static int action_beachDeliveryFragment_to_NavigationMenuActivity = 2131361861;
    public static int etEmailAddress = 2131362273;
    public static int tilEmail = 2131363113;
    public static int searchLocationFragment = 2131362944;
    /**
     * searchLocationFragment and searchLocationFragment2 are separate fields whose values are one
     * apart, 2131362944 and 2131362945. The same holds below for confirmLocationFragment and
     * confirmLocationFragment2, 2131362148 and 2131362149.
     */
    public static int searchLocationFragment2 = 2131362945;
    public static int confirmLocationFragment2 = 2131362149;
    public static int confirmLocationFragment = 2131362148;
    public static int tvCity = 2131363173;
    public static int msg = 2131362696;
    public static int rlDocumentType = 2131362902;
    public static int layoutAddAddress = 2131362552;
    public static int pbDocument = 2131362828;
    public static int layoutAddAddressBeachDelivery = 2131362553;
    public static int frameLayout = 2131362318;
    public static int etAddress = 2131362266;
    public static int tilAddress = 2131363108;
    public static int tvAddress = 2131363155;
    public static int imageView = 2131362428;
    public static int etDocument = 2131362272;
    public static int etPhoneNumber = 2131362281;
    public static int tilPhoneNumber = 2131363122;
    /**
     * nav_location_account has no same-named counterpart in NavigationGraphIds, which uses
     * nav_location_account_graph instead.
     */
    public static int nav_location_account = 2131362748;
    public static int nav_main_graph = 2131362750;
    public static int etInstructions = 2131362275;
    public static int tilInstructions = 2131363116;
    public static int txtDocumentType = 2131363337;
    public static int ivDots = 2131362493;
    public static int tvAlias = 2131363157;
    public static int vDivider = 2131363350;
    public static int tvDistance = 2131363201;
    /**
     * Shares its name with NavigationGraphIds.nav_location_graph, whose value is 2131820575 rather
     * than 2131362749.
     */
    public static int nav_location_graph = 2131362749;
    public static int iv_selector = 2131362543;
    /**
     * This field and action_searchLocationFragment2_to_confirmLocationFragment2 below name the
     * same two fields in opposite directions and hold different values, so each direction needs
     * its own field.
     */
    public static int action_confirmLocationFragment2_to_searchLocationFragment2 = 2131361870;
    public static int action_confirmLocationFragment2_to_locationsAccountFragment = 2131361869;
    public static int action_searchLocationFragment2_to_confirmLocationFragment2 = 2131361917;
    public static int action_searchLocationFragment2_to_locationsFragment = 2131361918;
    public static int tilOther = 2131363119;
    public static int etLastName = 2131362276;
    public static int tilLasttName = 2131363117;
    public static int edit = 2131362247;
    public static int delete = 2131362211;
    public static int tvNoAddressFound = 2131363233;
    public static int action_searchLocationFragment_to_confirmLocationFragment = 2131361919;
    public static int action_searchLocationFragment_to_locationFragment = 2131361920;
    public static int action_confirmLocationFragment_to_searchLocationFragment = 2131361872;
    public static int action_confirmLocationFragment_to_locationFragment = 2131361871;
    public static int etOther = 2131362279;
    public static int tvUpdateYourData = 2131363296;
    /**
     * The five action_locationFragment_ fields all start from locationFragment and differ only in
     * their target.
     */
    public static int action_locationFragment_to_navigation_menu_activity = 2131361894;
    public static int action_locationFragment_to_confirmLocationFragment = 2131361892;
    public static int action_locationFragment_to_beachDeliveryFragment = 2131361891;
    public static int action_locationFragment_to_incompleteUserDataActivity = 2131361893;
    public static int action_locationFragment_to_searchLocationFragment = 2131361895;
    public static int action_locationsFragment_to_confirmLocationFragment2 = 2131361898;
    public static int action_locationsAccountFragment_to_locationsFragment = 2131361897;
    public static int action_locationsFragment_to_searchLocationFragment2 = 2131361899;
    public static int action_locationsAccountFragment_to_confirmLocationFragment2 = 2131361896;
    /**
     * Every initializer is a literal, so field order affects no value and new fields can go
     * anywhere in the class.
     */
    public static int iv_selectorBeach = 2131362544;
    public static int tvBeachSpotName = 2131363161;
    public static int tvBeachSpotDescription = 2131363160;
}
