/*
 * Holds a table of named int values in one class that cannot be instantiated, and other code reads
 * them as static fields of DrawableIds. Every value is set by its initializer when the class is
 * first initialized. Declaration order follows ascending value order, from 2131230837 to
 * 2131231311, and no value repeats. The fields are public, static and not final, so any code can
 * reassign one, and every later reader of that field sees the new value. Nothing in the class
 * reads or writes the fields itself; all use happens in callers.
 */
package app.resources2;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and it acts only as a namespace for the static fields below.
 */
public final class DrawableIds {

    /**
     * These fields lack the final modifier, so they are not compile-time constants. They cannot
     * appear as case labels in a switch, and other classes read the current field value at run
     * time instead of having the number inlined when they compile. Adding final would change both
     * of those behaviours.
     */
    public static  int background_badge = 2131230837;
    public static  int background_weird_pink = 2131230838;
    public static  int banner_error_image = 2131230839;
    public static  int bike_png = 2131230840;
    public static  int bottom_nav_colors = 2131230841;
    public static  int brown_bag = 2131230842;
    /**
     * The value jumps here from 2131230842 to 2131230851, a step of 9, so the table is not
     * contiguous. Code must not derive one entry from another by adding 1, nor index an array
     * sized by the field count with value minus 2131230837.
     */
    public static  int category_default_general = 2131230851;
    public static  int chip_lavender = 2131230852;
    public static  int circle_background = 2131230853;
    /**
     * circle_exclamation_check and circle_exclamation_check_svg are separate fields with the
     * distinct values 2131230854 and 2131230855. Their names differ only by a suffix, but choosing
     * one instead of the other by value yields a different entry.
     */
    public static  int circle_exclamation_check = 2131230854;
    public static  int circle_exclamation_check_svg = 2131230855;
    public static  int circle_png = 2131230856;
    public static  int close_modal = 2131230857;
    /**
     * Another gap: coverage_error_img is 2131230900 while close_modal above is 2131230857, a step
     * of 43. The next three entries then step by 1, 6 and 2.
     */
    public static  int coverage_error_img = 2131230900;
    public static  int decrease_icon = 2131230901;
    public static  int divider = 2131230907;
    public static  int dotted_line = 2131230909;
    public static  int empty_box_img = 2131230910;
    public static  int exclamation_circle = 2131230911;
    /**
     * fingerprint (2131230912) and ic_fingerprint (2131231017, further down) hold distinct values,
     * so a stored number compared against one of them will not match the other.
     */
    public static  int fingerprint = 2131230912;
    public static  int gradient_order_map_border = 2131230917;
    public static  int groceries_bag = 2131230918;
    public static  int ic_account_change_password = 2131230920;
    public static  int ic_account_help = 2131230921;
    public static  int ic_account_legal_info = 2131230922;
    public static  int ic_account_logout = 2131230923;
    public static  int ic_account_my_addresses = 2131230924;
    public static  int ic_account_my_bank_account = 2131230925;
    public static  int ic_account_my_data = 2131230926;
    public static  int ic_account_my_orders = 2131230927;
    public static  int ic_account_my_payment_methods = 2131230928;
    public static  int ic_account_settings = 2131230929;
    public static  int ic_account_your_opinion = 2131230930;
    public static  int ic_add_24_24 = 2131230931;
    public static  int ic_add_to_cart_24 = 2131230932;
    public static  int ic_add_to_cart_disabled_24 = 2131230933;
    public static  int ic_american_express_card = 2131230934;
    public static  int ic_another_day_delivery = 2131230935;
    public static  int ic_arrow_down = 2131230936;
    public static  int ic_arrow_down_dark_cherry = 2131230937;
    public static  int ic_arrow_down_white = 2131230938;
    public static  int ic_arrow_left_cherry = 2131230939;
    public static  int ic_arrow_left_white = 2131230940;
    public static  int ic_arrow_right = 2131230941;
    public static  int ic_arrow_right_blue = 2131230942;
    public static  int ic_arrow_right_dark_cherry = 2131230943;
    public static  int ic_arrow_right_dark_cherry_32 = 2131230944;
    public static  int ic_arrow_right_dark_cherry_7 = 2131230945;
    public static  int ic_arrow_up = 2131230946;
    public static  int ic_back = 2131230947;
    public static  int ic_bank_empty = 2131230948;
    public static  int ic_beach_option = 2131230949;
    public static  int ic_beach_spot = 2131230950;
    public static  int ic_bomb = 2131230951;
    public static  int ic_button_round_dark_purple_corner_offer_10 = 2131230952;
    public static  int ic_button_round_dark_purple_corner_offer_6 = 2131230953;
    public static  int ic_button_round_purple_corner_6 = 2131230954;
    public static  int ic_button_round_york_yellow_corner_offer_10 = 2131230955;
    public static  int ic_button_round_york_yellow_corner_offer_6 = 2131230956;
    public static  int ic_calendar_add = 2131230957;
    /**
     * After ic_calendar_add at 2131230957 the sequence skips to 2131230964, leaving six numbers
     * between them that no field holds.
     */
    public static  int ic_careful_prices = 2131230964;
    public static  int ic_cart_cencopay_balance_card_20 = 2131230965;
    public static  int ic_cart_cencopay_card_20 = 2131230966;
    public static  int ic_cart_norvilio_card_20 = 2131230967;
    public static  int ic_cart_tmp_card_20 = 2131230968;
    public static  int ic_cart_toolbar = 2131230969;
    /**
     * ic_norvilio_card sits between ic_cart_toolbar and ic_check because its value 2131230970
     * falls there. Declaration order tracks the values, not the alphabetical order of the names,
     * so a search over these names cannot assume they are sorted by name.
     */
    public static  int ic_norvilio_card = 2131230970;
    public static  int ic_check = 2131230971;
    public static  int ic_check_box_empty = 2131230972;
    public static  int ic_check_box_ok = 2131230973;
    public static  int ic_check_circle_green = 2131230974;
    public static  int ic_check_circle_rounded = 2131230975;
    public static  int ic_check_gray = 2131230976;
    public static  int ic_check_green = 2131230977;
    public static  int ic_clock = 2131230978;
    /**
     * ic_clock is 2131230978 and ic_clock_orange is 2131230980, so 2131230979 belongs to no field
     * here, and a lookup from that number to a name finds nothing.
     */
    public static  int ic_clock_orange = 2131230980;
    public static  int ic_close = 2131230981;
    public static  int ic_close_circle = 2131230982;
    public static  int ic_close_circle_red = 2131230983;
    public static  int ic_close_gray_light_cold_medium = 2131230984;
    public static  int ic_close_white = 2131230985;
    public static  int ic_coke = 2131230986;
    public static  int ic_cold_hard_cash = 2131230987;
    public static  int ic_complaints_book = 2131230988;
    public static  int ic_connection_dark = 2131230989;
    public static  int ic_contests = 2131230990;
    public static  int ic_contrast = 2131230991;
    public static  int ic_credito = 2131230992;
    public static  int ic_cupon = 2131230993;
    public static  int ic_cupon_red = 2131230994;
    public static  int ic_debito = 2131230995;
    public static  int ic_decrease_circle = 2131230996;
    public static  int ic_default_horizontal = 2131230997;
    public static  int ic_delete = 2131230998;
    public static  int ic_delete_24_24 = 2131230999;
    public static  int ic_delete_from_cart_24_png = 2131231000;
    public static  int ic_delete_purlpe = 2131231001;
    public static  int ic_delivery = 2131231002;
    public static  int ic_dotted_line = 2131231003;
    public static  int ic_edit = 2131231004;
    public static  int ic_edit_purlpe = 2131231005;
    public static  int ic_empty_cart = 2131231006;
    public static  int ic_error_connection = 2131231007;
    public static  int ic_error_red_circle = 2131231008;
    public static  int ic_exclamation_circle = 2131231009;
    public static  int ic_exclamation_circle_gray = 2131231010;
    public static  int ic_exclamation_circle_red = 2131231011;
    public static  int ic_exclamation_red = 2131231012;
    public static  int ic_exclamation_red_cart = 2131231013;
    public static  int ic_exclamation_white_16 = 2131231014;
    public static  int ic_eye_close = 2131231015;
    public static  int ic_eye_open = 2131231016;
    public static  int ic_fingerprint = 2131231017;
    public static  int ic_flag_argentina = 2131231018;
    public static  int ic_flag_brasil = 2131231019;
    public static  int ic_flag_colombia = 2131231020;
    public static  int ic_flag_peru = 2131231021;
    public static  int ic_happy_bag_full_red = 2131231022;
    public static  int ic_help_call = 2131231023;
    public static  int ic_help_faq = 2131231024;
    public static  int ic_help_mail = 2131231025;
    public static  int ic_help_whatsapp = 2131231026;
    public static  int ic_home = 2131231027;
    public static  int ic_illustration_placeholder = 2131231028;
    public static  int ic_immediate_delivery = 2131231029;
    public static  int ic_increase_circle = 2131231030;
    public static  int ic_info = 2131231031;
    public static  int ic_information = 2131231032;
    /**
     * ic_information (2131231032) is followed by ic_location_2 at 2131231035, so 2131231033 and
     * 2131231034 are unassigned. Likewise, the step from ic_lost_perks to ic_map_badge_client
     * below skips three numbers.
     */
    public static  int ic_location_2 = 2131231035;
    public static  int ic_location_3 = 2131231036;
    public static  int ic_location_cherry = 2131231037;
    public static  int ic_location_pin_cherry = 2131231038;
    public static  int ic_location_pin_yellow = 2131231039;
    public static  int ic_lock = 2131231040;
    public static  int ic_lock_pickup_person_form = 2131231041;
    public static  int ic_lost_account = 2131231042;
    public static  int ic_lost_payment = 2131231043;
    public static  int ic_lost_perks = 2131231044;
    public static  int ic_map_badge_client = 2131231048;
    public static  int ic_map_badge_driver = 2131231049;
    public static  int ic_map_badge_store = 2131231050;
    public static  int ic_map_pin_client = 2131231051;
    public static  int ic_map_pin_driver = 2131231052;
    public static  int ic_map_pin_store = 2131231053;
    public static  int ic_marking_calories = 2131231054;
    public static  int ic_marking_fat = 2131231055;
    public static  int ic_marking_sodium = 2131231056;
    public static  int ic_marking_sugar = 2131231057;
    public static  int ic_master_card_frame = 2131231058;
    public static  int ic_menu_account = 2131231059;
    public static  int ic_menu_account_selector = 2131231060;
    public static  int ic_menu_categories = 2131231061;
    public static  int ic_menu_categories_selector = 2131231062;
    public static  int ic_menu_categories_selector_soft = 2131231063;
    public static  int ic_menu_home = 2131231064;
    public static  int ic_menu_home_selector = 2131231065;
    public static  int ic_menu_offers = 2131231066;
    public static  int ic_menu_offers_selector = 2131231067;
    public static  int ic_menu_offers_soft = 2131231068;
    public static  int ic_menu_search = 2131231069;
    public static  int ic_menu_search_selector = 2131231070;
    public static  int ic_menu_search_soft = 2131231071;
    public static  int ic_minus = 2131231072;
    public static  int ic_minus_24_24 = 2131231073;
    public static  int ic_minus_28_24 = 2131231074;
    public static  int ic_more_products = 2131231075;
    public static  int ic_more_vertical = 2131231076;
    /**
     * ic_more_vertical (2131231076) to ic_no_connection_dark (2131231081) skips four numbers,
     * another point where value minus 2131230837 no longer matches declaration position.
     */
    public static  int ic_no_connection_dark = 2131231081;
    public static  int ic_no_connection_yellow = 2131231082;
    public static  int ic_notification = 2131231083;
    public static  int ic_notification_from_services = 2131231084;
    public static  int ic_order_bag = 2131231085;
    public static  int ic_order_check = 2131231086;
    public static  int ic_order_complete = 2131231087;
    public static  int ic_order_destination_marker_16 = 2131231088;
    public static  int ic_order_destination_marker_20 = 2131231089;
    public static  int ic_order_entered = 2131231090;
    public static  int ic_order_invoice = 2131231091;
    public static  int ic_order_on_my_way_marker = 2131231092;
    public static  int ic_order_picking = 2131231093;
    public static  int ic_order_shipping = 2131231094;
    public static  int ic_orders_in_course_truck = 2131231095;
    public static  int ic_path = 2131231096;
    public static  int ic_plus = 2131231097;
    public static  int ic_plus_28_24 = 2131231098;
    public static  int ic_premium = 2131231099;
    public static  int ic_prepago = 2131231100;
    public static  int ic_privacy_policies = 2131231101;
    public static  int ic_product_detail_placeholder = 2131231102;
    public static  int ic_rectangle_green = 2131231103;
    public static  int ic_rectangle_orange = 2131231104;
    public static  int ic_rectangle_red = 2131231105;
    public static  int ic_remove_from_cart_24 = 2131231106;
    public static  int ic_right_now = 2131231107;
    public static  int ic_round_gray_dark_type_1_corner_4 = 2131231108;
    public static  int ic_search = 2131231109;
    public static  int ic_search_history = 2131231110;
    public static  int ic_search_lens = 2131231111;
    public static  int ic_soft_update = 2131231112;
    public static  int ic_spid35_pin_map = 2131231113;
    public static  int ic_spid_big = 2131231114;
    public static  int ic_spinner_rounded_purple_background = 2131231115;
    public static  int ic_take_away = 2131231116;
    /**
     * ic_terms_and_conditions (2131231117) and ic_terms_conditions (2131231118) are two distinct
     * entries with near-identical names. The values are not interchangeable, so code must name the
     * intended one explicitly.
     */
    public static  int ic_terms_and_conditions = 2131231117;
    public static  int ic_terms_conditions = 2131231118;
    public static  int ic_thunder_fast = 2131231119;
    public static  int ic_today_delivery = 2131231120;
    public static  int ic_tooltip_background = 2131231121;
    public static  int ic_transparent_error = 2131231122;
    public static  int ic_triangle_up = 2131231123;
    public static  int ic_triangle_up_13x13 = 2131231124;
    public static  int ic_ubication_pin = 2131231125;
    public static  int ic_user_icon_blue = 2131231126;
    public static  int ic_visa_logo_blue = 2131231127;
    public static  int ic_warning = 2131231128;
    public static  int ic_warning_red = 2131231129;
    public static  int ic_welcome_1 = 2131231130;
    public static  int ic_welcome_2 = 2131231131;
    public static  int ic_welcome_celebration = 2131231132;
    public static  int ic_work = 2131231133;
    public static  int image_pending_order = 2131231134;
    public static  int img_coke = 2131231135;
    /**
     * img_coke is 2131231135 and img_lays is 2131231137, skipping 2131231136. img_coke is also
     * distinct from ic_coke at 2131230986.
     */
    public static  int img_lays = 2131231137;
    public static  int img_rectangle_empty_offer = 2131231138;
    public static  int img_rectangle_empty_product = 2131231139;
    public static  int increase_icon = 2131231140;
    public static  int items_divider_10dp = 2131231141;
    public static  int items_divider_4dp = 2131231142;
    /**
     * The spacing widens in this stretch. items_divider_4dp is 2131231142, then minimalprice is
     * 2131231171, new_whatsapp_icon 2131231210, order_detail_banner 2131231224 and prime_logo
     * 2131231228, steps of 29, 39, 14 and 4.
     */
    public static  int minimalprice = 2131231171;
    public static  int new_whatsapp_icon = 2131231210;
    public static  int order_detail_banner = 2131231224;
    public static  int prime_logo = 2131231228;
    public static  int progress_bar_style = 2131231229;
    /**
     * From red_exclamation_octagon at 2131231235 through spid_logo_satellite_shadow at 2131231294,
     * the values rise by exactly one per field with no gap. Within that run, value minus
     * 2131231235 gives a field's position counted from zero.
     */
    public static  int red_exclamation_octagon = 2131231235;
    public static  int round_corners = 2131231236;
    public static  int rounded_bottom_sheet_background = 2131231237;
    public static  int rounded_shape = 2131231238;
    public static  int rounded_shape_yellow_york_10 = 2131231239;
    public static  int rounded_shimmer_0 = 2131231240;
    public static  int rounded_shimmer_16 = 2131231241;
    public static  int rounded_shimmer_8 = 2131231242;
    public static  int selector_check = 2131231243;
    public static  int selector_chip_medium = 2131231244;
    public static  int selector_chip_small = 2131231245;
    public static  int selector_cta_ghost = 2131231246;
    public static  int selector_cta_primary = 2131231247;
    public static  int selector_cta_secondary = 2131231248;
    public static  int selector_cta_small_ghost = 2131231249;
    public static  int selector_cta_small_primary = 2131231250;
    public static  int selector_cta_small_secondary = 2131231251;
    public static  int selector_cta_wrapped = 2131231252;
    public static  int serpent_like_separator = 2131231253;
    public static  int shape_add_cart_background2 = 2131231254;
    public static  int shape_add_cart_background_disabled = 2131231255;
    public static  int shape_add_cart_similar_products = 2131231256;
    public static  int shape_background_soft_alert = 2131231257;
    public static  int shape_banner_placeholder = 2131231258;
    public static  int shape_btn_code_validator = 2131231259;
    public static  int shape_btn_code_validator_error = 2131231260;
    public static  int shape_btn_code_validator_focused = 2131231261;
    public static  int shape_btn_round_gray_with_white_border = 2131231262;
    public static  int shape_button_border_size = 2131231263;
    public static  int shape_button_round_white_small = 2131231264;
    public static  int shape_category_item_image_background_green = 2131231265;
    public static  int shape_category_item_image_background_magenta = 2131231266;
    public static  int shape_category_item_image_background_purple = 2131231267;
    public static  int shape_category_item_image_background_yellow = 2131231268;
    public static  int shape_circle_cherry = 2131231269;
    public static  int shape_menu_background_purple = 2131231270;
    public static  int shape_menu_background_white = 2131231271;
    public static  int shape_notification_black = 2131231272;
    public static  int shape_rectangle_black = 2131231273;
    public static  int shape_rectangle_grey_200x60 = 2131231274;
    public static  int shape_rectangle_grey_230x100 = 2131231275;
    public static  int shape_rectangle_light_gray_radius_14 = 2131231276;
    public static  int shape_rectangle_round_corner_dark_cherry = 2131231277;
    public static  int shape_rectangle_round_corner_gray_light = 2131231278;
    public static  int shape_rectangle_white_radius_14 = 2131231279;
    public static  int shape_ripple_rounded_primary_button_14 = 2131231280;
    public static  int shape_round_cherry_radius_14 = 2131231281;
    public static  int shape_round_white_radius_14 = 2131231282;
    public static  int shape_screen_notification_error = 2131231283;
    public static  int shape_screen_notification_no_internet_connection_dark = 2131231284;
    public static  int shape_screen_notification_warning = 2131231285;
    public static  int shape_search = 2131231286;
    public static  int shape_search_primary_dark = 2131231287;
    public static  int shape_snackbar = 2131231288;
    public static  int shape_spinner_round_app_bg_gray_border = 2131231289;
    public static  int shape_stroke_primary_dark_cherry_40 = 2131231290;
    public static  int show_password_selector = 2131231291;
    public static  int spid_bag = 2131231292;
    public static  int spid_logo_satellite = 2131231293;
    public static  int spid_logo_satellite_shadow = 2131231294;
    /**
     * stroke_round_shape_lavender_stroke jumps to 2131231297 after 2131231294. Despite the blank
     * line that follows, the next field continues the same ascending sequence at 2131231298.
     */
    public static  int stroke_round_shape_lavender_stroke = 2131231297;

    public static  int stroke_round_shape_medium_gray = 2131231298;
    public static  int toolbar_white_shape_background = 2131231300;
    public static  int top_rounded_corners = 2131231303;
    public static  int top_rounded_corners_14 = 2131231304;
    public static  int user_avatar = 2131231305;
    public static  int user_bag = 2131231306;
    public static  int variable_bag = 2131231307;
    public static  int without_internet_conection = 2131231308;
    /**
     * yellow_circle holds the largest value, 2131231311, which is below Integer.MAX_VALUE
     * (2147483647), so every value in the table fits in a positive int.
     */
    public static  int yellow_circle = 2131231311;


    /**
     * The private no-argument constructor replaces the default public one, so new DrawableIds()
     * does not compile outside this class and the fields can be reached only statically.
     */
    private DrawableIds() {}
}
