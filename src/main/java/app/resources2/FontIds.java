/*
 * Holds a table of named int values as public static fields that are not final, in a class that
 * cannot be instantiated. The values ascend by exactly one, from 2131296256 to 2131296282, with no
 * gaps. Any code can reassign a field, and callers then see the change.
 */
package app.resources2;

public final class FontIds {

    /**
     * Because the values are contiguous, a value v maps to declaration position v minus
     * 2131296256. For example, roboto_regular, 2131296277, is at position 21 counting from zero.
     */
    public static  int helvetica_bold = 2131296256;
    public static  int helvetica_bold_oblique = 2131296257;
    public static  int helvetica_compressed = 2131296258;
    public static  int helvetica_light = 2131296259;
    public static  int helvetica_neue_bold = 2131296260;
    public static  int helvetica_neue_light = 2131296261;
    public static  int helvetica_neue_medium = 2131296262;
    public static  int helvetica_neue_regular = 2131296263;
    public static  int helvetica_oblique = 2131296264;
    public static  int helvetica_regular = 2131296265;
    public static  int helvetica_rounded_bold = 2131296266;
    public static  int open_sans = 2131296267;
    public static  int open_sans_semibold = 2131296268;
    public static  int opensans_bold = 2131296269;
    public static  int opensans_medium = 2131296270;
    public static  int opensans_regular = 2131296271;
    public static  int roboto_black = 2131296272;
    public static  int roboto_bold = 2131296273;
    public static  int roboto_italic = 2131296274;
    public static  int roboto_light = 2131296275;
    public static  int roboto_medium = 2131296276;
    public static  int roboto_regular = 2131296277;
    public static  int roboto_thin = 2131296278;
    public static  int sourcesans3_bold700 = 2131296279;
    public static  int sourcesans3_regular400 = 2131296280;
    public static  int tempostd_heavycondensed = 2131296281;
    public static  int tempostd_heavycondensed_italic = 2131296282;


    /**
     * The private constructor blocks instantiation, and final blocks subclassing, so the class is
     * used only through its static fields.
     */
    private FontIds() {}
}
