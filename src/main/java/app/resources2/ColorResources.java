/*
 * Holds named int values as public static fields, with no methods and no instances. Every field is
 * non-final, so a write anywhere changes the value for all readers in the process, with no
 * synchronization. Because they are not compile-time constants, reads are not inlined into other
 * classes, and the fields cannot be used as switch case labels or annotation values. All values
 * lie between 2131099675 and 2131100922, rise strictly in declaration order and are distinct, so
 * each value maps back to exactly one name.
 */
package app.resources2;

public final class ColorResources {
    /**
     * The fifteen names from here through alternative_ii take the consecutive values 2131099675 to
     * 2131099689.
     */
    public static int accessibility_title_color_light = 2131099675;
    public static int alert_connection = 2131099676;
    public static int alert_error = 2131099677;
    public static int alert_error_checkout = 2131099678;
    public static int alert_error_dark = 2131099679;
    public static int alert_error_default = 2131099680;
    public static int alert_error_light = 2131099681;
    public static int alert_info = 2131099682;
    public static int alert_info_light = 2131099683;
    public static int alert_stock_update = 2131099684;
    public static int alert_success = 2131099685;
    public static int alert_success_dark = 2131099686;
    public static int alert_success_light = 2131099687;
    public static int alternative_i = 2131099688;
    public static int alternative_ii = 2131099689;
    /**
     * The sequence skips here: alternative_ii is 2131099689 and background_aisle_i is 2131099692,
     * a step of 3, so neighboring values cannot be derived from one another.
     */
    public static int background_aisle_i = 2131099692;
    public static int background_aisle_ii = 2131099693;
    public static int background_aisle_iii = 2131099694;
    public static int background_aisle_iv = 2131099695;
    public static int background_alternative = 2131099696;
    public static int background_body = 2131099697;
    public static int background_chip_filter = 2131099698;
    public static int background_dark = 2131099699;
    /**
     * Steps widen around this name: background_dark 2131099699, background_light 2131099702,
     * background_primary 2131099705.
     */
    public static int background_light = 2131099702;
    public static int background_primary = 2131099705;
    public static int background_secondary = 2131099706;
    public static int background_snackbar = 2131099707;
    public static int beige_filter = 2131099708;
    /**
     * black is 2131099710, two above beige_filter, and blue_filter follows at 2131099711.
     */
    public static int black = 2131099710;
    public static int blue_filter = 2131099711;
    public static int border_default = 2131099713;
    public static int border_error = 2131099714;
    public static int border_focus = 2131099715;
    public static int border_input = 2131099716;
    public static int bottom_sheet_dialog_background = 2131099717;
    /**
     * brown_filter jumps to 2131099724 from 2131099717 on the line above.
     */
    public static int brown_filter = 2131099724;
    /**
     * The nine card names take the consecutive values 2131099734 to 2131099742.
     */
    public static int card_background_primary_black = 2131099734;
    public static int card_background_primary_blue = 2131099735;
    public static int card_background_primary_orange = 2131099736;
    public static int card_background_secondary_black = 2131099737;
    public static int card_background_secondary_blue = 2131099738;
    public static int card_background_secondary_orange = 2131099739;
    public static int card_secondary_black = 2131099740;
    public static int card_secondary_blue = 2131099741;
    public static int card_secondary_orange = 2131099742;
    /**
     * From chip_background_default_border 2131099747 through colorAccent 2131099757, eleven names
     * hold eleven consecutive values.
     */
    public static int chip_background_default_border = 2131099747;
    public static int chip_background_default_fill = 2131099748;
    public static int chip_background_selected_border = 2131099749;
    public static int chip_background_selected_fill = 2131099750;
    public static int chip_background_shadow = 2131099751;
    public static int chip_font_attribute = 2131099752;
    public static int chip_font_checked = 2131099753;
    public static int chip_font_default = 2131099754;
    public static int chip_medium_font = 2131099755;
    public static int chip_small_font = 2131099756;
    public static int colorAccent = 2131099757;
    /**
     * The color-prefixed names after colorAccent are spread out: 2131099762, 2131099766, then
     * 2131099774 to 2131099776, 2131099781 and 2131099786.
     */
    public static int colorDialogText = 2131099762;
    public static int colorDividerRecycler = 2131099766;
    public static int colorPrimary = 2131099774;
    public static int colorPrimaryDark = 2131099775;
    public static int colorPrimarySpid = 2131099776;
    public static int colorShimmer = 2131099781;
    public static int colorWhiteTrasnparent = 2131099786;
    /**
     * The fifty cta names, seven per group with eight for cta_wrapped, take the fifty consecutive
     * values 2131099816 to 2131099865, and the run continues through dark_green at 2131099869.
     */
    public static int cta_ghost_background_default_border = 2131099816;
    public static int cta_ghost_background_default_fill = 2131099817;
    public static int cta_ghost_background_disabled_border = 2131099818;
    public static int cta_ghost_background_disabled_fill = 2131099819;
    public static int cta_ghost_font = 2131099820;
    public static int cta_ghost_font_default = 2131099821;
    public static int cta_ghost_font_disabled = 2131099822;
    public static int cta_primary_background_default_border = 2131099823;
    public static int cta_primary_background_default_fill = 2131099824;
    public static int cta_primary_background_disabled_border = 2131099825;
    public static int cta_primary_background_disabled_fill = 2131099826;
    public static int cta_primary_font = 2131099827;
    public static int cta_primary_font_default = 2131099828;
    public static int cta_primary_font_disabled = 2131099829;
    public static int cta_secondary_background_default_border = 2131099830;
    public static int cta_secondary_background_default_fill = 2131099831;
    public static int cta_secondary_background_disabled_border = 2131099832;
    public static int cta_secondary_background_disabled_fill = 2131099833;
    public static int cta_secondary_font = 2131099834;
    public static int cta_secondary_font_default = 2131099835;
    public static int cta_secondary_font_disabled = 2131099836;
    public static int cta_small_ghost_background_default_border = 2131099837;
    public static int cta_small_ghost_background_default_fill = 2131099838;
    public static int cta_small_ghost_background_disabled_border = 2131099839;
    public static int cta_small_ghost_background_disabled_fill = 2131099840;
    public static int cta_small_ghost_font = 2131099841;
    public static int cta_small_ghost_font_default = 2131099842;
    public static int cta_small_ghost_font_disabled = 2131099843;
    public static int cta_small_primary_background_default_border = 2131099844;
    public static int cta_small_primary_background_default_fill = 2131099845;
    public static int cta_small_primary_background_disabled_border = 2131099846;
    public static int cta_small_primary_background_disabled_fill = 2131099847;
    public static int cta_small_primary_font = 2131099848;
    public static int cta_small_primary_font_default = 2131099849;
    public static int cta_small_primary_font_disabled = 2131099850;
    public static int cta_small_secondary_background_default_border = 2131099851;
    public static int cta_small_secondary_background_default_fill = 2131099852;
    public static int cta_small_secondary_background_disabled_border = 2131099853;
    public static int cta_small_secondary_background_disabled_fill = 2131099854;
    public static int cta_small_secondary_font = 2131099855;
    public static int cta_small_secondary_font_default = 2131099856;
    public static int cta_small_secondary_font_disabled = 2131099857;
    public static int cta_wrapped_background_default_border = 2131099858;
    public static int cta_wrapped_background_default_fill = 2131099859;
    public static int cta_wrapped_background_disabled_border = 2131099860;
    public static int cta_wrapped_background_disabled_fill = 2131099861;
    public static int cta_wrapped_drawable_tint = 2131099862;
    public static int cta_wrapped_font = 2131099863;
    public static int cta_wrapped_font_default = 2131099864;
    public static int cta_wrapped_font_disabled = 2131099865;
    public static int dark_blue_100 = 2131099866;
    public static int dark_cherry = 2131099867;
    public static int dark_gray = 2131099868;
    public static int dark_green = 2131099869;
    /**
     * dim_grey_darker is 2131099913, 44 above dark_green's 2131099869.
     */
    public static int dim_grey_darker = 2131099913;
    public static int disable = 2131099914;
    public static int disable_icon_and_text = 2131099915;
    public static int flag_card_gray = 2131099918;
    /**
     * From fragment_background 2131099921 through green_leaf_light 2131099947, twenty-seven names
     * hold twenty-seven consecutive values.
     */
    public static int fragment_background = 2131099921;
    public static int gray = 2131099922;
    public static int gray_app_background = 2131099923;
    public static int gray_black = 2131099924;
    public static int gray_cold_light = 2131099925;
    public static int gray_dark = 2131099926;
    public static int gray_dark_accent = 2131099927;
    public static int gray_darkest = 2131099928;
    public static int gray_divider = 2131099929;
    public static int gray_double_sign = 2131099930;
    public static int gray_filter = 2131099931;
    public static int gray_light = 2131099932;
    public static int gray_light_cold_medium = 2131099933;
    public static int gray_light_error_bag = 2131099934;
    public static int gray_line_separator = 2131099935;
    public static int gray_medium = 2131099936;
    public static int gray_medium_spinner = 2131099937;
    public static int gray_neutral = 2131099938;
    public static int gray_perla = 2131099939;
    public static int gray_plata = 2131099940;
    public static int gray_product_detail_divider = 2131099941;
    public static int gray_skeleton = 2131099942;
    public static int green = 2131099943;
    public static int green_100 = 2131099944;
    public static int green_filter = 2131099945;
    public static int green_leaf = 2131099946;
    public static int green_leaf_light = 2131099947;
    /**
     * The eleven names from icon_active_i through line_light_gray take the consecutive values
     * 2131099951 to 2131099961.
     */
    public static int icon_active_i = 2131099951;
    public static int icon_active_ii = 2131099952;
    public static int icon_error = 2131099953;
    public static int icon_input = 2131099954;
    public static int icon_neutral = 2131099955;
    public static int icon_success = 2131099956;
    public static int icon_warning = 2131099957;
    public static int light_blue_100 = 2131099958;
    public static int light_gray = 2131099959;
    public static int light_gray_100 = 2131099960;
    public static int line_light_gray = 2131099961;
    /**
     * magenta is 2131100289, 328 above line_light_gray, and orange_filter is 164 above magenta
     * again, at 2131100453.
     */
    public static int magenta = 2131100289;
    /**
     * orange_filter through pink_filter use the consecutive values 2131100453 to 2131100459.
     */
    public static int orange_filter = 2131100453;
    public static int pastel_magenta = 2131100454;
    public static int pastel_verde = 2131100455;
    public static int pink_cherry = 2131100456;
    public static int pink_cherry_light = 2131100457;
    public static int pink_cherry_primary = 2131100458;
    public static int pink_filter = 2131100459;
    /**
     * primary stands alone at 2131100477, and the eight purple names follow at 2131100486 to
     * 2131100493.
     */
    public static int primary = 2131100477;
    public static int purple_200 = 2131100486;
    public static int purple_500 = 2131100487;
    public static int purple_700 = 2131100488;
    public static int purple_dark_lavanda = 2131100489;
    public static int purple_filter = 2131100490;
    public static int purple_lavanda = 2131100491;
    public static int purple_lavanda_accent = 2131100492;
    public static int purple_lavanda_soft = 2131100493;
    /**
     * radio_button is 2131100837, 344 above purple_lavanda_soft, and the run continues through
     * red_system at 2131100843.
     */
    public static int radio_button = 2131100837;
    public static int radio_button_contactability = 2131100838;
    public static int red_100 = 2131100839;
    public static int red_cherry = 2131100840;
    public static int red_cherry_ftu = 2131100841;
    public static int red_filter = 2131100842;
    public static int red_system = 2131100843;
    /**
     * Small clusters follow here: secondary 2131100846 and 2131100847, then shimmer_background
     * 2131100854 through switch_thumb 2131100856.
     */
    public static int secondary = 2131100846;
    public static int secondary_indigo = 2131100847;
    public static int shimmer_background = 2131100854;
    public static int shimmer_dark = 2131100855;
    public static int switch_thumb = 2131100856;
    /**
     * teal through text_title, thirteen names, hold the consecutive values 2131100863 to
     * 2131100875.
     */
    public static int teal = 2131100863;
    public static int teal_200 = 2131100864;
    public static int teal_700 = 2131100865;
    public static int text_error = 2131100866;
    public static int text_focus = 2131100867;
    public static int text_hint = 2131100868;
    public static int text_input_layout_stroke = 2131100869;
    public static int text_light = 2131100870;
    public static int text_link = 2131100871;
    public static int text_neutral = 2131100872;
    public static int text_principal = 2131100873;
    public static int text_success = 2131100874;
    public static int text_title = 2131100875;
    /**
     * From transparent 2131100879 through v2_ui_grays_white 2131100914, thirty-six names hold
     * thirty-six consecutive values, all thirty-four v2-prefixed names included.
     */
    public static int transparent = 2131100879;
    public static int transparent_dialog = 2131100880;
    public static int v2_accent_gray = 2131100881;
    public static int v2_accent_lavender = 2131100882;
    public static int v2_accent_yolk_yellow = 2131100883;
    public static int v2_alert_error = 2131100884;
    public static int v2_alert_error_dark = 2131100885;
    public static int v2_alert_error_dark_ii = 2131100886;
    public static int v2_alert_error_light = 2131100887;
    public static int v2_alert_success = 2131100888;
    public static int v2_alert_success_dark = 2131100889;
    public static int v2_alert_warning = 2131100890;
    public static int v2_background_category_green = 2131100891;
    public static int v2_background_category_magenta = 2131100892;
    public static int v2_background_category_purple = 2131100893;
    public static int v2_background_category_yellow = 2131100894;
    public static int v2_background_dark_mode_dark = 2131100895;
    public static int v2_background_dark_mode_regular = 2131100896;
    public static int v2_background_light_mode_light = 2131100897;
    public static int v2_background_light_mode_regular = 2131100898;
    public static int v2_font_grays_dark_mode_cold_dark = 2131100899;
    public static int v2_font_grays_dark_mode_cold_light = 2131100900;
    public static int v2_font_grays_dark_mode_cold_medium = 2131100901;
    public static int v2_font_grays_gray_333 = 2131100902;
    public static int v2_font_grays_light_mode_cold_dark = 2131100903;
    public static int v2_font_grays_light_mode_cold_light = 2131100904;
    public static int v2_font_grays_light_mode_cold_medium = 2131100905;
    public static int v2_primary_cherry = 2131100906;
    public static int v2_primary_dark_cherry = 2131100907;
    public static int v2_primary_dark_lavender = 2131100908;
    public static int v2_primary_green_leaf = 2131100909;
    public static int v2_primary_lavender = 2131100910;
    public static int v2_primary_yolk_yellow = 2131100911;
    public static int v2_ui_grays_black = 2131100912;
    public static int v2_ui_grays_ui_gray = 2131100913;
    public static int v2_ui_grays_white = 2131100914;
    /**
     * white is 2131100917, and the last four names end the class at yellow_filter 2131100919 and
     * york_yellow through york_yellow_light 2131100920 to 2131100922, the largest value here.
     */
    public static int white = 2131100917;
    public static int yellow_filter = 2131100919;
    public static int york_yellow = 2131100920;
    public static int york_yellow_accent = 2131100921;
    public static int york_yellow_light = 2131100922;

    /**
     * Private so no instance can be made; every member is static.
     */
    private ColorResources() {
    }
}
