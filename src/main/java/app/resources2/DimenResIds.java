/*
 * Gives named int identifiers for dimension values used by shortcut cards, toolbars,
 * call-to-action buttons, chips, font sizes, line spacing and margins. The class has a private
 * constructor and no methods, so callers read each value as DimenResIds.name and hand the number
 * to whatever looks it up. The fields are static but not final, so the compiler cannot inline
 * them. Every use reads the field at run time, and an assignment anywhere changes what every later
 * reader sees. Nothing in this class turns an identifier into a measurement.
 */
package app.resources2;

/**
 * Defines application specific dimenResId resources
 *
 */
public final class DimenResIds {
    // This class cannot be instantiated
    private DimenResIds() {}

    /**
     * card_shortcut_width and shortcut_card_width (2131165272 and 2131166045) are separate
     * identifiers, so swapping the two names selects a different value.
     */
    public static int card_shortcut_width = 2131165272;
    public static int home_shortcut_width = 2131165471;
    public static int home_shortcut_height = 2131165470;
    public static int error_image_width = 2131165407;
    public static int seller_error_img_size = 2131166043;
    public static int validation_code_width = 2131166063;
    public static int validation_label_spacing = 2131166064;
    public static int embedded_cart_size = 2131165406;
    public static int promo_banners_height = 2131166041;
    public static int shortcut_card_width = 2131166045;
    public static int shortcut_card_height = 2131166044;
    /**
     * match_constraints (2131165775) and constraint_match_constraints (2131165323) are distinct
     * identifiers despite their similar names.
     */
    public static int match_constraints = 2131165775;
    public static int spid_toolbar_height = 2131166049;
    /**
     * This is its own identifier, one above spid_toolbar_height, not an alias for it.
     */
    public static int spid_toolbar_height_2 = 2131166050;
    public static int shortcut_corner_radius = 2131166046;
    public static int shortcut_elevation = 2131166047;
    public static int elevation_2dp = 2131165405;
    /**
     * Identifiers follow the string order of names, not the number inside them, so elevation_10dp
     * (2131165404) sorts below elevation_2dp (2131165405).
     */
    public static int elevation_10dp = 2131165404;
    public static int search_view_elevation = 2131166042;
    public static int font_size_disclaimer = 2131165457;
    public static int button_centered_width = 2131165271;
    public static int button_centered_small_width = 2131165270;
    public static int disabled_alpha = 2131165401;
    public static int line_spacing_multiplier = 2131165476;
    public static int letter_spacing_0 = 2131165475;
    public static int cta_stroke_width = 2131165340;
    /**
     * The 25 cta_ fields fill the unbroken run 2131165326 to 2131165350 in name order, from
     * cta_ghost_elevation to cta_wrapped_width_proportional, so the run has no free slot between
     * its members.
     */
    public static int cta_height = 2131165328;
    public static int cta_small_height = 2131165333;
    public static int cta_padding_horizontal = 2131165330;
    public static int cta_padding_vertical = 2131165331;
    public static int cta_small_padding_horizontal = 2131165334;
    public static int cta_small_padding_vertical = 2131165335;
    public static int cta_margin_horizontal = 2131165329;
    public static int cta_radius = 2131165332;
    public static int cta_small_radius = 2131165336;
    public static int cta_small_stroke_width = 2131165337;
    public static int cta_ghost_elevation = 2131165326;
    public static int cta_ghost_shadow_alpha = 2131165327;
    /**
     * Each call-to-action size family has separate constrained and proportional width identifiers,
     * and picking one means naming it explicitly.
     */
    public static int cta_small_width_constrained = 2131165338;
    public static int cta_small_width_proportional = 2131165339;
    public static int cta_width_constrained = 2131165341;
    public static int cta_width_proportional = 2131165342;
    public static int cta_wrapped_height = 2131165343;
    public static int cta_wrapped_width_constrained = 2131165349;
    public static int cta_wrapped_width_proportional = 2131165350;
    public static int cta_wrapped_stroke_width = 2131165348;
    public static int cta_wrapped_padding_horizontal = 2131165345;
    public static int cta_wrapped_padding_vertical = 2131165346;
    public static int cta_wrapped_padding_drawable = 2131165344;
    public static int cta_wrapped_radius = 2131165347;
    /**
     * The chip fields fill 2131165276 to 2131165298. In string order chip_shadow_elevation
     * (2131165291) falls after the chip_medium group and before the chip_small group.
     */
    public static int chip_attribute_radius = 2131165279;
    public static int chip_attribute_stroke_width = 2131165280;
    public static int chip_attribute_height = 2131165276;
    public static int chip_attribute_padding_horizontal = 2131165277;
    public static int chip_attribute_padding_vertical = 2131165278;
    public static int chip_attribute_width_proportional = 2131165283;
    public static int chip_attribute_width_constrained = 2131165282;
    public static int chip_attribute_width = 2131165281;
    public static int chip_small_radius = 2131165295;
    public static int chip_small_stroke_width = 2131165296;
    public static int chip_small_height = 2131165292;
    public static int chip_small_padding_horizontal = 2131165293;
    public static int chip_small_padding_vertical = 2131165294;
    public static int chip_small_width_proportional = 2131165298;
    public static int chip_small_width_constrained = 2131165297;
    public static int chip_medium_radius = 2131165287;
    public static int chip_medium_stroke_width = 2131165288;
    public static int chip_medium_height = 2131165284;
    public static int chip_medium_padding_horizontal = 2131165285;
    public static int chip_medium_padding_vertical = 2131165286;
    public static int chip_medium_width_proportional = 2131165290;
    public static int chip_medium_width_constrained = 2131165289;
    public static int chip_shadow_elevation = 2131165291;
    /**
     * The numbered font sizes follow string order, not numeric order. font_size_1 is 2131165420,
     * font_size_10 is 2131165421, and font_size_2 comes only at 2131165429, so sorting by
     * identifier does not give ascending suffixes.
     */
    public static int font_size_1 = 2131165420;
    public static int font_size_2 = 2131165429;
    public static int font_size_4 = 2131165436;
    public static int font_size_5 = 2131165438;
    public static int font_size_7 = 2131165439;
    public static int font_size_8 = 2131165440;
    public static int font_size_10 = 2131165421;
    public static int font_size_11 = 2131165422;
    public static int font_size_12 = 2131165423;
    public static int font_size_14 = 2131165424;
    public static int font_size_15 = 2131165425;
    public static int font_size_16 = 2131165426;
    public static int font_size_17 = 2131165427;
    public static int font_size_18 = 2131165428;
    public static int font_size_20 = 2131165430;
    public static int font_size_24 = 2131165431;
    public static int font_size_26 = 2131165432;
    public static int font_size_28 = 2131165433;
    public static int font_size_30 = 2131165434;
    public static int font_size_32 = 2131165435;
    public static int font_size_40 = 2131165437;
    public static int font_size_cta = 2131165455;
    public static int font_size_cta_small = 2131165456;
    public static int font_size_body_xs = 2131165449;
    public static int font_size_body_xxs = 2131165450;
    public static int font_size_chip_attribute = 2131165451;
    public static int font_size_chip_medium = 2131165452;
    public static int font_size_chip_small = 2131165453;
    /**
     * The four accessibility font sizes use consecutive identifiers 2131165441 to 2131165444 for
     * suffixes 0 to 3.
     */
    public static int font_size_accessibility_0 = 2131165441;
    public static int font_size_accessibility_1 = 2131165442;
    public static int font_size_accessibility_2 = 2131165443;
    public static int font_size_accessibility_3 = 2131165444;
    /**
     * The named type scale runs h1 to h4, then title, then the body family, each with its own
     * identifier.
     */
    public static int font_size_h1 = 2131165458;
    public static int font_size_h2 = 2131165459;
    public static int font_size_h3 = 2131165460;
    public static int font_size_h4 = 2131165461;
    public static int font_size_title = 2131165462;
    /**
     * Body sizes are numbered in string order: body 2131165445, body_l 2131165446, body_s
     * 2131165447, body_xl 2131165448, body_xs 2131165449 and body_xxs 2131165450, so body_l sits
     * below body_s.
     */
    public static int font_size_body = 2131165445;
    public static int font_size_body_s = 2131165447;
    public static int font_size_body_l = 2131165446;
    public static int font_size_body_xl = 2131165448;
    public static int font_size_code = 2131165454;
    /**
     * The four accessibility line entries are numbered 0 to 3, like the font_size_accessibility
     * set, with consecutive identifiers 2131165412 to 2131165415.
     */
    public static int font_line_accessibility_0 = 2131165412;
    public static int font_line_accessibility_1 = 2131165413;
    public static int font_line_accessibility_2 = 2131165414;
    public static int font_line_accessibility_3 = 2131165415;
    /**
     * Alphabetical order makes these identifiers descend from tiny (2131165419) to big
     * (2131165416), the reverse of their order here.
     */
    public static int font_line_space_tiny = 2131165419;
    public static int font_line_space_small = 2131165418;
    public static int font_line_space_medium = 2131165417;
    public static int font_line_space_big = 2131165416;
    // Miscellaneous
    public static int constraint_match_parent = 2131165324;
    /**
     * The three constraint_ fields are consecutive, 2131165323 to 2131165325, and are separate
     * from match_constraints above.
     */
    public static int constraint_match_constraints = 2131165323;
    public static int constraint_wrap_content = 2131165325;
    /**
     * no_margin (2131166011) and margin_0 (2131165684) are different identifiers, so replacing one
     * with the other changes which entry is looked up.
     */
    public static int no_margin = 2131166011;
    // Predefined margins and spacing
    public static int margin_0 = 2131165684;
    /**
     * Margin identifiers follow the string order of their names: margin_1 is 2131165685, margin_10
     * is 2131165686, margin_100 is 2131165687 and margin_1000 is 2131165688. The number in a name
     * does not predict where its identifier falls.
     */
    public static int margin_1 = 2131165685;
    public static int margin_2 = 2131165720;
    public static int margin_3 = 2131165735;
    public static int margin_4 = 2131165743;
    public static int margin_5 = 2131165751;
    public static int margin_6 = 2131165757;
    public static int margin_7 = 2131165762;
    public static int margin_8 = 2131165767;
    public static int margin_9 = 2131165772;
    public static int margin_10 = 2131165686;
    public static int margin_11 = 2131165691;
    public static int margin_12 = 2131165694;
    public static int margin_14 = 2131165702;
    public static int margin_15 = 2131165706;
    public static int margin_16 = 2131165707;
    public static int margin_17 = 2131165713;
    public static int margin_18 = 2131165714;
    public static int margin_19 = 2131165718;
    public static int margin_20 = 2131165721;
    public static int margin_21 = 2131165723;
    public static int margin_22 = 2131165724;
    public static int margin_24 = 2131165725;
    public static int margin_26 = 2131165729;
    public static int margin_27 = 2131165731;
    public static int margin_28 = 2131165732;
    /**
     * margin_2_5 (2131165734) sits between margin_288 (2131165733) and margin_3 (2131165735)
     * because the underscore sorts after every digit.
     */
    public static int margin_2_5 = 2131165734;
    public static int margin_30 = 2131165736;
    public static int margin_32 = 2131165738;
    public static int margin_35 = 2131165739;
    public static int margin_36 = 2131165741;
    public static int margin_37 = 2131165742;
    public static int margin_40 = 2131165744;
    public static int margin_42 = 2131165746;
    public static int margin_44 = 2131165747;
    public static int margin_45 = 2131165748;
    public static int margin_46 = 2131165749;
    public static int margin_48 = 2131165750;
    public static int margin_50 = 2131165752;
    public static int margin_52 = 2131165754;
    public static int margin_54 = 2131165755;
    public static int margin_56 = 2131165756;
    public static int margin_60 = 2131165758;
    public static int margin_64 = 2131165760;
    public static int margin_66 = 2131165761;
    public static int margin_70 = 2131165763;
    public static int margin_72 = 2131165765;
    public static int margin_76 = 2131165766;
    public static int margin_80 = 2131165768;
    public static int margin_86 = 2131165770;
    public static int margin_87 = 2131165771;
    public static int margin_90 = 2131165773;
    public static int margin_96 = 2131165774;
    public static int margin_100 = 2131165687;
    public static int margin_104 = 2131165689;
    public static int margin_108 = 2131165690;
    public static int margin_110 = 2131165692;
    public static int margin_117 = 2131165693;
    public static int margin_120 = 2131165695;
    public static int margin_121 = 2131165696;
    /**
     * This line comes before margin_125, but its identifier is one higher. Declaration order
     * inside the class has no effect on the values.
     */
    public static int margin_128 = 2131165698;
    public static int margin_125 = 2131165697;
    public static int margin_130 = 2131165699;
    public static int margin_133 = 2131165700;
    public static int margin_134 = 2131165701;
    public static int margin_140 = 2131165703;
    public static int margin_144 = 2131165704;
    public static int margin_148 = 2131165705;
    public static int margin_160 = 2131165708;
    public static int margin_161 = 2131165709;
    public static int margin_163 = 2131165710;
    public static int margin_164 = 2131165711;
    public static int margin_169 = 2131165712;
    public static int margin_181 = 2131165715;
    public static int margin_184 = 2131165716;
    public static int margin_187 = 2131165717;
    public static int margin_191 = 2131165719;
    public static int margin_200 = 2131165722;
    public static int margin_240 = 2131165726;
    public static int margin_250 = 2131165727;
    public static int margin_256 = 2131165728;
    public static int margin_260 = 2131165730;
    public static int margin_288 = 2131165733;
    public static int margin_300 = 2131165737;
    public static int margin_350 = 2131165740;
    public static int margin_400 = 2131165745;
    public static int margin_500 = 2131165753;
    public static int margin_600 = 2131165759;
    public static int margin_700 = 2131165764;
    public static int margin_800 = 2131165769;
    /**
     * Declared last, yet its identifier 2131165688 is the fifth lowest of the margins, because
     * "1000" sorts right after "100".
     */
    public static int margin_1000 = 2131165688;
}
