/*
 * Declares a holder of named int values, one public static field per name, grouped by a shared
 * leading word followed by underscore-separated suffix words and trailing numbers. The class has
 * no methods or behaviour: callers read a field by name and pass its int on. Because the fields
 * are static but not final, they are not compile-time constants, so every use reads the field at
 * run time instead of having the number copied into the caller. Any code that assigns one of them
 * changes what every later reader sees. Names are declared in character-code order, while the
 * numbers follow a different grouping.
 */
package app.resources2;

/**
 * Being final with only a private constructor, the class can be neither instantiated nor
 * subclassed from outside, and every member is reached through the class name. Since no field is
 * final, each number shown is only the value a field starts with.
 */
public final class StyleResources {
  /**
   * The three AlertCard fields hold the consecutive numbers 2132082688 to 2132082690. AppTheme
   * then starts at 2132082698, eight higher, so the values in this file do not form one unbroken
   * run.
   */
  public static int AlertCardCart = 2132082688;
  public static int AlertCardFullCart = 2132082689;
  public static int AlertCardPlp = 2132082690;
  /**
   * AppTheme and its three underscore variants take 2132082698 to 2132082701 in declaration order,
   * and ArrowBackStyle continues at 2132082702. In this stretch the file order and the value order
   * agree.
   */
  public static int AppTheme = 2132082698;
  public static int AppTheme_AppBarOverlay = 2132082699;
  public static int AppTheme_Dialog_Custom = 2132082700;
  public static int AppTheme_Home = 2132082701;
  public static int ArrowBackStyle = 2132082702;
  /**
   * Body is 2132082966, yet its own variants, Body_Black through Body_White_16 on the lines after
   * BodyText_grayLarge, take the next 48 numbers, 2132082967 to 2132083014. The numbering puts a
   * name's underscore-suffixed variants directly after it. Declaration order instead compares
   * character codes, where an uppercase letter such as the B of BodyBold or the T of BodyText
   * sorts before the underscore.
   */
  public static int Body = 2132082966;
  /**
   * BodyBold is 2132083015, exactly one past Body_White_16 at 2132083014. So the whole Body_ group
   * is numbered before BodyBold even though it is declared after it. The 35 BodyBold fields run
   * without a gap to BodyBold_White_24 at 2132083049.
   */
  public static int BodyBold = 2132083015;
  public static int BodyBold_AlertSuccess = 2132083016;
  public static int BodyBold_AlertSuccess_12 = 2132083017;
  public static int BodyBold_AlertSuccess_16 = 2132083018;
  public static int BodyBold_Black = 2132083019;
  public static int BodyBold_Black_24 = 2132083020;
  public static int BodyBold_Blue = 2132083021;
  public static int BodyBold_Blue_14 = 2132083022;
  public static int BodyBold_Cherry = 2132083023;
  public static int BodyBold_DarkCherry = 2132083024;
  public static int BodyBold_DarkCherry_10 = 2132083025;
  public static int BodyBold_DarkCherry_12 = 2132083026;
  public static int BodyBold_DarkCherry_14 = 2132083027;
  public static int BodyBold_DarkCherry_16 = 2132083028;
  public static int BodyBold_Gray = 2132083029;
  public static int BodyBold_GrayDark = 2132083030;
  public static int BodyBold_GrayDark_10 = 2132083031;
  public static int BodyBold_GrayDark_12 = 2132083032;
  public static int BodyBold_GrayDark_14 = 2132083033;
  public static int BodyBold_GrayDark_16 = 2132083034;
  public static int BodyBold_GrayDark_18 = 2132083035;
  public static int BodyBold_GrayDark_24 = 2132083036;
  public static int BodyBold_GrayTitleHeader = 2132083037;
  public static int BodyBold_GrayTitleHeader_14 = 2132083038;
  public static int BodyBold_Purple = 2132083039;
  public static int BodyBold_Purple_10 = 2132083040;
  public static int BodyBold_Purple_12 = 2132083041;
  public static int BodyBold_Purple_14 = 2132083042;
  public static int BodyBold_White = 2132083043;
  public static int BodyBold_White_10 = 2132083044;
  public static int BodyBold_White_12 = 2132083045;
  public static int BodyBold_White_14 = 2132083046;
  public static int BodyBold_White_16 = 2132083047;
  public static int BodyBold_White_18 = 2132083048;
  public static int BodyBold_White_24 = 2132083049;
  /**
   * BodyText (2132083050) and BodyText_grayLarge (2132083051) follow BodyBold_White_24 in value,
   * and Bold picks up at 2132083052. The numbering therefore flows BodyBold, BodyText, Bold,
   * although the Body_ fields sit between BodyText and Bold in this file.
   */
  public static int BodyText = 2132083050;
  public static int BodyText_grayLarge = 2132083051;
  public static int Body_Black = 2132082967;
  public static int Body_Black_14 = 2132082968;
  public static int Body_Black_16 = 2132082969;
  public static int Body_Black_18 = 2132082970;
  public static int Body_Black_20 = 2132082971;
  public static int Body_Black_24 = 2132082972;
  public static int Body_Blue = 2132082973;
  public static int Body_Blue_14 = 2132082974;
  public static int Body_Cherry = 2132082975;
  public static int Body_Cherry_10 = 2132082976;
  public static int Body_Cherry_14 = 2132082977;
  public static int Body_Cherry_16 = 2132082978;
  public static int Body_DarkCherry = 2132082979;
  public static int Body_DarkCherry_12 = 2132082980;
  public static int Body_GrayDark = 2132082981;
  public static int Body_GrayDark_10 = 2132082982;
  public static int Body_GrayDark_12 = 2132082983;
  public static int Body_GrayDark_14 = 2132082984;
  /**
   * Body_GrayDark_14_SearchView extends Body_GrayDark_14 by one more suffix and takes the number
   * right after it, 2132082985 after 2132082984, ahead of Body_GrayDark_16 at 2132082986.
   */
  public static int Body_GrayDark_14_SearchView = 2132082985;
  public static int Body_GrayDark_16 = 2132082986;
  public static int Body_GrayDark_18 = 2132082987;
  public static int Body_GrayDark_24 = 2132082988;
  public static int Body_GrayMedium = 2132082989;
  public static int Body_GrayMedium_12 = 2132082990;
  public static int Body_GrayMedium_14 = 2132082991;
  public static int Body_GrayMedium_16 = 2132082992;
  public static int Body_GrayMedium_20 = 2132082993;
  public static int Body_GrayMedium_24 = 2132082994;
  public static int Body_GrayTitleHeader = 2132082995;
  public static int Body_GrayTitleHeader_10 = 2132082996;
  public static int Body_GrayTitleHeader_12 = 2132082997;
  public static int Body_GrayTitleHeader_14 = 2132082998;
  public static int Body_GrayTitleHeader_16 = 2132082999;
  /**
   * Trailing numbers are compared as text in both orders, so _8 comes after _16 here.
   * Body_GrayTitleHeader_8 is 2132083000 and Body_GrayTitleHeader_16 is 2132082999.
   */
  public static int Body_GrayTitleHeader_8 = 2132083000;
  public static int Body_Purple = 2132083001;
  public static int Body_Purple_10 = 2132083002;
  public static int Body_Purple_12 = 2132083003;
  public static int Body_Purple_14 = 2132083004;
  public static int Body_Purple_16 = 2132083005;
  public static int Body_Purple_24 = 2132083006;
  public static int Body_Red = 2132083007;
  public static int Body_Red_10 = 2132083008;
  public static int Body_Red_14 = 2132083009;
  public static int Body_Red_24 = 2132083010;
  public static int Body_White = 2132083011;
  public static int Body_White_10 = 2132083012;
  public static int Body_White_14 = 2132083013;
  public static int Body_White_16 = 2132083014;
  /**
   * Bold and its 20 variants take the 21 numbers from 2132083052 to Bold_White_20 at 2132083072,
   * and BottomSheetDialog follows at 2132083073.
   */
  public static int Bold = 2132083052;
  public static int Bold_Black = 2132083053;
  public static int Bold_Black_14 = 2132083054;
  public static int Bold_Black_16 = 2132083055;
  public static int Bold_Black_18 = 2132083056;
  public static int Bold_Black_20 = 2132083057;
  public static int Bold_Blue = 2132083058;
  public static int Bold_Blue_14 = 2132083059;
  public static int Bold_Blue_16 = 2132083060;
  public static int Bold_Blue_18 = 2132083061;
  public static int Bold_Blue_20 = 2132083062;
  public static int Bold_Gray = 2132083063;
  public static int Bold_Gray_14 = 2132083064;
  public static int Bold_Gray_16 = 2132083065;
  public static int Bold_Gray_18 = 2132083066;
  public static int Bold_Gray_20 = 2132083067;
  public static int Bold_White = 2132083068;
  public static int Bold_White_14 = 2132083069;
  public static int Bold_White_16 = 2132083070;
  public static int Bold_White_18 = 2132083071;
  public static int Bold_White_20 = 2132083072;
  public static int BottomSheetDialog = 2132083073;
  public static int BottomSheetModal = 2132083074;
  /**
   * Button (2132083075) through Button_Wrapped (2132083084) are consecutive. Button_Small's three
   * variants take 2132083081 to 2132083083, straight after Button_Small at 2132083080.
   */
  public static int Button = 2132083075;
  public static int Button_Ghost = 2132083076;
  public static int Button_Ghost_Cherry = 2132083077;
  public static int Button_Primary = 2132083078;
  public static int Button_Secondary = 2132083079;
  public static int Button_Small = 2132083080;
  public static int Button_Small_Ghost = 2132083081;
  public static int Button_Small_Primary = 2132083082;
  public static int Button_Small_Secondary = 2132083083;
  public static int Button_Wrapped = 2132083084;
  public static int CallToAction = 2132083085;
  /**
   * CallToActionSmall is declared before CallToAction_Cherry because S sorts before the
   * underscore. In value, though, it comes after all six CallToAction_ fields: CallToAction is
   * 2132083085, its variants are 2132083086 to 2132083091, and CallToActionSmall is 2132083092.
   */
  public static int CallToActionSmall = 2132083092;
  public static int CallToActionSmall_DarkGray = 2132083093;
  public static int CallToActionSmall_DarkGray_14 = 2132083094;
  public static int CallToAction_Cherry = 2132083086;
  public static int CallToAction_Cherry_16 = 2132083087;
  public static int CallToAction_GrayDark = 2132083088;
  public static int CallToAction_GrayDark_16 = 2132083089;
  public static int CallToAction_White = 2132083090;
  public static int CallToAction_White_16 = 2132083091;
  public static int CardSuperSmall = 2132083095;
  public static int CardTitle = 2132083096;
  public static int CardTitleSmall = 2132083097;
  /**
   * CardTitleSmall on the line above holds 2132083097 and CheckInGuestSwitch holds 2132083101, so
   * no neighbouring field takes the three numbers between them.
   */
  public static int CheckInGuestSwitch = 2132083101;
  public static int Chip = 2132083102;
  public static int Chip_Medium = 2132083103;
  public static int Chip_Small = 2132083104;
  public static int CountdownTextWhite = 2132083105;
  public static int CustomActivityAnimation = 2132083106;
  public static int CustomOutlineBox = 2132083107;
  public static int CustomOutlineBoxGreen = 2132083108;
  public static int CustomOutlineBoxGreen1 = 2132083109;
  /**
   * No field here is named DatePickerTheme alone, so this compound name sits by itself at
   * 2132083110 between CustomOutlineBoxGreen1 and DetailTextBlue.
   */
  public static int DatePickerTheme_ButtonBarNegativeButtonStyle = 2132083110;
  public static int DetailTextBlue = 2132083111;
  public static int DetailsTitle = 2132083112;
  public static int DialogAnimation = 2132083113;
  public static int DialogLightGrayTheme = 2132083114;
  public static int DialogTheme = 2132083115;
  /**
   * DialogThemeTransparentForMessageDialog (2132083117) and DialogThemeWrapContent (2132083118)
   * are declared before DialogTheme_White but numbered after it. DialogTheme_White (2132083116)
   * directly follows DialogTheme (2132083115).
   */
  public static int DialogThemeTransparentForMessageDialog = 2132083117;
  public static int DialogThemeWrapContent = 2132083118;
  public static int DialogTheme_White = 2132083116;
  public static int DialogUpselling = 2132083119;
  public static int DialogWhiteTheme = 2132083120;
  /**
   * EditTextThemeOverlay is 2132083122, two past DialogWhiteTheme at 2132083120.
   * FragmentTitleStyle at 2132083126 is three past ErrorTextAppearance at 2132083123.
   */
  public static int EditTextThemeOverlay = 2132083122;
  public static int ErrorTextAppearance = 2132083123;
  public static int FragmentTitleStyle = 2132083126;
  public static int FullScreenDialogTheme = 2132083127;
  public static int FullScreenTheme = 2132083128;
  public static int GuestNameLabelBold = 2132083129;
  public static int GuestNameLabelBoldBlue = 2132083130;
  /**
   * H1 through H4_White run without a gap from 2132083131 to 2132083146, and HeaderSelectionStyle
   * continues at 2132083147.
   */
  public static int H1 = 2132083131;
  public static int H1_Black = 2132083132;
  public static int H1_Blue = 2132083133;
  public static int H1_GrayDark = 2132083134;
  public static int H1_White = 2132083135;
  public static int H2 = 2132083136;
  public static int H2_Black = 2132083137;
  public static int H2_Blue = 2132083138;
  public static int H2_GrayDark = 2132083139;
  public static int H2_White = 2132083140;
  public static int H3 = 2132083141;
  public static int H3_Blue = 2132083142;
  public static int H3_Red = 2132083143;
  public static int H4 = 2132083144;
  public static int H4_Black = 2132083145;
  public static int H4_White = 2132083146;
  public static int HeaderSelectionStyle = 2132083147;
  public static int HeaderStyle = 2132083148;
  /**
   * HeaderStyle_Animation and HeaderStyle_TitleMediumHeader (2132083149 and 2132083150) sit right
   * after HeaderStyle (2132083148). HeaderTitleStyle follows at 2132083151.
   */
  public static int HeaderStyle_Animation = 2132083149;
  public static int HeaderStyle_TitleMediumHeader = 2132083150;
  public static int HeaderTitleStyle = 2132083151;
  public static int HeaderToggleButtonStyle = 2132083152;
  public static int HelperTextAppearance = 2132083153;
  /**
   * Helvetica is 2132083154, and its 49 underscore variants, declared far below from
   * Helvetica_Black onward, hold 2132083155 to 2132083203. HelveticaBold then takes 2132083204.
   * The family is declared as HelveticaBold, HelveticaNeue, HelveticaNeueBold,
   * HelveticaNeueMedium, then Helvetica_. The numbers instead run Helvetica_, HelveticaBold,
   * HelveticaNeue_, HelveticaNeueBold, HelveticaNeueMedium.
   */
  public static int Helvetica = 2132083154;
  public static int HelveticaBold = 2132083204;
  public static int HelveticaBold_Black = 2132083205;
  public static int HelveticaBold_Black_12 = 2132083206;
  public static int HelveticaBold_Black_14 = 2132083207;
  public static int HelveticaBold_Black_16 = 2132083208;
  public static int HelveticaBold_Black_18 = 2132083209;
  public static int HelveticaBold_Blue = 2132083210;
  /**
   * HelveticaBold_Blue1 is declared before HelveticaBold_Blue_14 because the digit 1 sorts before
   * the underscore. Yet Blue_14 has the lower number, 2132083211, and Blue1 follows at 2132083212,
   * with its own two variants at 2132083213 and 2132083214.
   */
  public static int HelveticaBold_Blue1 = 2132083212;
  public static int HelveticaBold_Blue1_16 = 2132083213;
  public static int HelveticaBold_Blue1_18 = 2132083214;
  public static int HelveticaBold_Blue_14 = 2132083211;
  public static int HelveticaBold_DarkCherry = 2132083215;
  public static int HelveticaBold_DarkCherry_12 = 2132083216;
  public static int HelveticaBold_DarkCherry_14 = 2132083217;
  public static int HelveticaBold_DarkCherry_16 = 2132083218;
  public static int HelveticaBold_DarkGray = 2132083219;
  public static int HelveticaBold_DarkGray_12 = 2132083220;
  public static int HelveticaBold_DarkGray_14 = 2132083221;
  public static int HelveticaBold_DarkGray_16 = 2132083222;
  public static int HelveticaBold_DarkGray_18 = 2132083223;
  public static int HelveticaBold_DarkGreen = 2132083224;
  public static int HelveticaBold_DarkGreen_12 = 2132083225;
  public static int HelveticaBold_DarkGreen_14 = 2132083226;
  public static int HelveticaBold_DarkGreen_16 = 2132083227;
  public static int HelveticaBold_DarkLavanda = 2132083228;
  public static int HelveticaBold_DarkLavanda_12 = 2132083229;
  public static int HelveticaBold_Gray = 2132083230;
  public static int HelveticaBold_GrayDark = 2132083232;
  public static int HelveticaBold_GrayDark_12 = 2132083233;
  public static int HelveticaBold_GrayDark_14 = 2132083234;
  public static int HelveticaBold_GrayDark_16 = 2132083235;
  public static int HelveticaBold_GrayDark_18 = 2132083236;
  public static int HelveticaBold_GrayMedium = 2132083237;
  public static int HelveticaBold_GrayMedium_10 = 2132083238;
  public static int HelveticaBold_GrayMedium_12 = 2132083239;
  public static int HelveticaBold_GrayPlata = 2132083240;
  public static int HelveticaBold_GrayPlata_14 = 2132083241;
  public static int HelveticaBold_GrayTitleHeader = 2132083242;
  public static int HelveticaBold_GrayTitleHeader_10 = 2132083243;
  public static int HelveticaBold_GrayTitleHeader_12 = 2132083244;
  public static int HelveticaBold_GrayTitleHeader_14 = 2132083245;
  public static int HelveticaBold_GrayTitleHeader_16 = 2132083246;
  public static int HelveticaBold_GrayTitleHeader_18 = 2132083247;
  /**
   * HelveticaBold_Gray_14 is declared after the whole Gray-prefixed block, but its number
   * 2132083231 falls between HelveticaBold_Gray (2132083230) and HelveticaBold_GrayDark
   * (2132083232).
   */
  public static int HelveticaBold_Gray_14 = 2132083231;
  public static int HelveticaBold_GreenHelper = 2132083248;
  public static int HelveticaBold_GreenHelper_12 = 2132083249;
  public static int HelveticaBold_GreenHelper_14 = 2132083250;
  public static int HelveticaBold_GreenHelper_16 = 2132083251;
  public static int HelveticaBold_Lavanda = 2132083252;
  public static int HelveticaBold_Lavanda_12 = 2132083253;
  public static int HelveticaBold_Lavanda_14 = 2132083254;
  public static int HelveticaBold_Red = 2132083255;
  public static int HelveticaBold_RedError = 2132083257;
  public static int HelveticaBold_RedError_10 = 2132083258;
  public static int HelveticaBold_RedError_12 = 2132083259;
  public static int HelveticaBold_RedError_14 = 2132083260;
  /**
   * HelveticaBold_Red_10 (2132083256) is declared after the RedError fields but numbered before
   * them. HelveticaBold_RedError starts at 2132083257.
   */
  public static int HelveticaBold_Red_10 = 2132083256;
  public static int HelveticaBold_White = 2132083261;
  public static int HelveticaBold_White_12 = 2132083262;
  public static int HelveticaBold_White_14 = 2132083263;
  public static int HelveticaBold_White_16 = 2132083264;
  public static int HelveticaBold_White_18 = 2132083265;
  /**
   * HelveticaNeue is 2132083266 and HelveticaNeueBold is 2132083296, thirty apart. The 29 numbers
   * between them belong to the HelveticaNeue_ fields declared from HelveticaNeue_666Gray to
   * HelveticaNeue_White_20.
   */
  public static int HelveticaNeue = 2132083266;
  public static int HelveticaNeueBold = 2132083296;
  public static int HelveticaNeueBold_GrayDark = 2132083297;
  public static int HelveticaNeueBold_GrayDarkAccent = 2132083299;
  public static int HelveticaNeueBold_GrayDarkAccent_14 = 2132083300;
  /**
   * HelveticaNeueBold_GrayDark_16 (2132083298) is numbered before HelveticaNeueBold_GrayDarkAccent
   * (2132083299), even though it is declared after GrayDarkAccent's two fields.
   */
  public static int HelveticaNeueBold_GrayDark_16 = 2132083298;
  public static int HelveticaNeueBold_MediumColdGray = 2132083301;
  public static int HelveticaNeueBold_MediumColdGray_10 = 2132083302;
  public static int HelveticaNeueBold_MediumColdGray_14 = 2132083303;
  public static int HelveticaNeueBold_MediumColdGray_16 = 2132083304;
  public static int HelveticaNeueBold_RealWhite = 2132083305;
  public static int HelveticaNeueBold_RealWhite_14 = 2132083306;
  public static int HelveticaNeueBold_RealWhite_16 = 2132083307;
  public static int HelveticaNeueBold_V2FontGraysLightModeColdLight = 2132083308;
  public static int HelveticaNeueBold_V2FontGraysLightModeColdLight_14 = 2132083309;
  public static int HelveticaNeueBold_V2PrimaryDarkCherry = 2132083310;
  public static int HelveticaNeueBold_V2PrimaryDarkCherry_14 = 2132083311;
  public static int HelveticaNeueBold_V2PrimaryDarkCherry_16 = 2132083312;
  public static int HelveticaNeueBold_White = 2132083313;
  public static int HelveticaNeueBold_White_20 = 2132083314;
  /**
   * HelveticaNeueMedium and its five variants take 2132083315 to 2132083320, continuing from
   * HelveticaNeueBold_White_20 at 2132083314.
   */
  public static int HelveticaNeueMedium = 2132083315;
  public static int HelveticaNeueMedium_DarkGray = 2132083316;
  public static int HelveticaNeueMedium_Gray = 2132083317;
  public static int HelveticaNeueMedium_Gray_16 = 2132083318;
  public static int HelveticaNeueMedium_White = 2132083319;
  public static int HelveticaNeueMedium_White_14 = 2132083320;
  public static int HelveticaNeue_666Gray = 2132083267;
  public static int HelveticaNeue_666Gray_16 = 2132083268;
  public static int HelveticaNeue_Black = 2132083269;
  public static int HelveticaNeue_Black_16 = 2132083270;
  public static int HelveticaNeue_Black_18 = 2132083271;
  public static int HelveticaNeue_DarkCherry = 2132083272;
  public static int HelveticaNeue_DarkCherry_14 = 2132083273;
  public static int HelveticaNeue_DarkGray = 2132083274;
  public static int HelveticaNeue_DarkGray_18 = 2132083275;
  public static int HelveticaNeue_GrayDark = 2132083276;
  public static int HelveticaNeue_GrayDarkAccent = 2132083278;
  public static int HelveticaNeue_GrayDarkAccent_14 = 2132083279;
  public static int HelveticaNeue_GrayDarkAccent_16 = 2132083280;
  public static int HelveticaNeue_GrayDark_14 = 2132083277;
  public static int HelveticaNeue_GrayMedium = 2132083281;
  public static int HelveticaNeue_GrayMedium_12 = 2132083282;
  public static int HelveticaNeue_GrayMedium_14 = 2132083283;
  public static int HelveticaNeue_MediumColdGray = 2132083284;
  public static int HelveticaNeue_MediumColdGray_10 = 2132083285;
  public static int HelveticaNeue_MediumColdGray_12 = 2132083286;
  public static int HelveticaNeue_MediumColdGray_14 = 2132083287;
  public static int HelveticaNeue_MediumColdGray_16 = 2132083288;
  /**
   * As in the Body_GrayTitleHeader group, _8 sorts after _16 as text in both orders: 2132083289
   * against 2132083288.
   */
  public static int HelveticaNeue_MediumColdGray_8 = 2132083289;
  public static int HelveticaNeue_SpinnerMediumGray = 2132083290;
  public static int HelveticaNeue_SpinnerMediumGray_14 = 2132083291;
  public static int HelveticaNeue_White = 2132083292;
  public static int HelveticaNeue_White_14 = 2132083293;
  public static int HelveticaNeue_White_16 = 2132083294;
  public static int HelveticaNeue_White_20 = 2132083295;
  public static int Helvetica_Black = 2132083155;
  public static int Helvetica_Black_12 = 2132083156;
  public static int Helvetica_Black_14 = 2132083157;
  public static int Helvetica_Black_16 = 2132083158;
  public static int Helvetica_DarkGray = 2132083159;
  public static int Helvetica_DarkGray_10 = 2132083160;
  public static int Helvetica_DarkGray_16 = 2132083161;
  public static int Helvetica_GrayColdLight = 2132083162;
  public static int Helvetica_GrayColdLight_10 = 2132083163;
  public static int Helvetica_GrayColdLight_11 = 2132083164;
  public static int Helvetica_GrayColdLight_12 = 2132083165;
  public static int Helvetica_GrayColdLight_14 = 2132083166;
  public static int Helvetica_GrayColdLight_16 = 2132083167;
  public static int Helvetica_GrayColdLight_24 = 2132083168;
  public static int Helvetica_GrayDark = 2132083169;
  public static int Helvetica_GrayDarkAccent = 2132083173;
  public static int Helvetica_GrayDarkAccent_14 = 2132083174;
  public static int Helvetica_GrayDark_12 = 2132083170;
  public static int Helvetica_GrayDark_14 = 2132083171;
  public static int Helvetica_GrayDark_16 = 2132083172;
  public static int Helvetica_GrayMedium = 2132083175;
  public static int Helvetica_GrayMedium_10 = 2132083176;
  public static int Helvetica_GrayMedium_12 = 2132083177;
  public static int Helvetica_GrayMedium_14 = 2132083178;
  public static int Helvetica_GrayMedium_16 = 2132083179;
  public static int Helvetica_GrayPlata = 2132083180;
  public static int Helvetica_GrayPlata_10 = 2132083181;
  public static int Helvetica_GrayPlata_12 = 2132083182;
  public static int Helvetica_GrayPlata_14 = 2132083183;
  public static int Helvetica_GrayTitleHeader = 2132083184;
  public static int Helvetica_GrayTitleHeader_12 = 2132083185;
  public static int Helvetica_GrayTitleHeader_14 = 2132083186;
  public static int Helvetica_GrayTitleHeader_16 = 2132083187;
  public static int Helvetica_Lavanda = 2132083188;
  public static int Helvetica_Lavanda_12 = 2132083189;
  public static int Helvetica_Lavanda_14 = 2132083190;
  public static int Helvetica_MediumColdGray = 2132083191;
  public static int Helvetica_MediumColdGray_10 = 2132083192;
  public static int Helvetica_MediumColdGray_14 = 2132083193;
  public static int Helvetica_Red = 2132083194;
  public static int Helvetica_RedError = 2132083198;
  public static int Helvetica_RedError_12 = 2132083199;
  public static int Helvetica_Red_10 = 2132083195;
  public static int Helvetica_Red_12 = 2132083196;
  public static int Helvetica_Red_14 = 2132083197;
  public static int Helvetica_White = 2132083200;
  public static int Helvetica_White_12 = 2132083201;
  public static int Helvetica_White_14 = 2132083202;
  public static int Helvetica_White_16 = 2132083203;
  /**
   * HeroImageText at 2132083321 is one past HelveticaNeueMedium_White_14, which closes the
   * Helvetica numbering.
   */
  public static int HeroImageText = 2132083321;
  public static int HintTextAppearance = 2132083322;
  public static int InputLabel = 2132083323;
  public static int InputLabelFocus = 2132083324;
  public static int InputLabelNotification = 2132083325;
  public static int InputLabelSmall = 2132083326;
  public static int InputLabelSmallFocus = 2132083327;
  public static int InputLabelSmallFocus_RedAlert = 2132083328;
  public static int InputLabelSmallFocus_RedAlert_14 = 2132083329;
  public static int ItemLabel = 2132083330;
  /**
   * MenuToolbarStyle is 2132083351, 21 above ItemLabel at 2132083330. NotificationText at
   * 2132083367 is 15 above MenuToolbarStyleNoBackground.
   */
  public static int MenuToolbarStyle = 2132083351;
  public static int MenuToolbarStyleNoBackground = 2132083352;
  public static int NotificationText = 2132083367;
  public static int NotificationTextGray = 2132083368;
  public static int NotificationTextWhite = 2132083369;
  public static int NotificationTitle = 2132083370;
  public static int NotificationTitleWhite = 2132083371;
  public static int OpenSansRegular = 2132083372;
  public static int OpenSansRegular_Blue = 2132083373;
  public static int OpenSansRegular_Blue_14 = 2132083374;
  public static int OpenSansRegular_Blue_16 = 2132083375;
  public static int OpenSansRegular_Gray = 2132083376;
  public static int OpenSansRegular_Gray_18 = 2132083377;
  public static int OpenSansSemiBold = 2132083378;
  /**
   * RegistrationPickerDialogTheme is 2132083398, 20 above OpenSansSemiBold at 2132083378, which
   * ends the OpenSans run starting at 2132083372.
   */
  public static int RegistrationPickerDialogTheme = 2132083398;
  public static int SearchGuestSearchView = 2132083416;
  public static int SearchViewStyle = 2132083417;
  public static int SearchViewStylePurple = 2132083418;
  public static int SecondaryNavText_active = 2132083419;
  public static int SectionTitleAlertBlue = 2132083420;
  public static int SectionTitleAlertRed = 2132083421;
  public static int SectionTitleBlue = 2132083422;
  public static int SectionTitleWhite = 2132083423;
  /**
   * ShortcutCardStyle is 2132083469, 46 above SectionTitleWhite at 2132083423. The
   * SearchGuestSearchView to SectionTitleWhite run before it has no gap.
   */
  public static int ShortcutCardStyle = 2132083469;
  public static int ShortcutImageStyle = 2132083470;
  public static int ShortcutTextStyle = 2132083471;
  public static int Status = 2132083472;
  public static int SummaryBold = 2132083473;
  public static int TabView = 2132083474;
  public static int TabViewSelected = 2132083475;
  public static int TabViewUnselected = 2132083476;
  public static int TempostdHeavyCondensed = 2132083477;
  public static int TempostdHeavyCondensed_20 = 2132083478;
  public static int TempostdHeavyCondensed_Blue = 2132083479;
  public static int TempostdHeavyCondensed_Blue_20 = 2132083480;
  public static int TempostdHeavyCondensed_Blue_24 = 2132083481;
  public static int TempostdHeavyCondensed_Blue_32 = 2132083482;
  /**
   * TextInputLayoutStyle is 2132083605, 123 above TempostdHeavyCondensed_Blue_32 at 2132083482.
   */
  public static int TextInputLayoutStyle = 2132083605;
  public static int TextLink = 2132083606;
  public static int ThankYouHeader = 2132083607;
  /**
   * ThemeOverlay_App_Slider is declared before Theme_Android because O sorts before the
   * underscore. Its number 2132083709 is 101 above Theme_Android's 2132083608.
   */
  public static int ThemeOverlay_App_Slider = 2132083709;
  public static int Theme_Android = 2132083608;
  public static int ToolbarAddressTitleStyle = 2132083817;
  public static int ToolbarStyle = 2132083818;
  public static int ToolbarStyleWhite = 2132083820;
  /**
   * ToolbarStyle_1 (2132083819) is numbered between ToolbarStyle (2132083818) and
   * ToolbarStyleWhite (2132083820), though declared after both.
   */
  public static int ToolbarStyle_1 = 2132083819;
  public static int ToolbarTheme = 2132083821;
  public static int ToolbarThemeStyle = 2132083822;
  public static int ToolbarTitleStyle = 2132083823;
  /**
   * V2 and its 45 underscore variants, from V2_Body to V2_Title_Bold_AccentGray, take 2132083824
   * to 2132083869 without a gap. ValidationCode and ValueBold follow at 2132083870 and 2132083871.
   */
  public static int V2 = 2132083824;
  public static int V2_Body = 2132083825;
  public static int V2_Body_Black = 2132083826;
  public static int V2_Body_Bold = 2132083827;
  public static int V2_Body_Bold_AlertErrorDark = 2132083828;
  public static int V2_Body_Bold_AlertSuccessDark = 2132083829;
  public static int V2_Body_Bold_Black = 2132083830;
  public static int V2_Body_Bold_Darker = 2132083831;
  public static int V2_Body_Bold_Lighter = 2132083832;
  public static int V2_Body_Bold_SuccessDark = 2132083833;
  /**
   * V2_Body_L and V2_Body_L_Bold (2132083834 and 2132083835) come after every V2_Body_Bold_
   * variant, the last being V2_Body_Bold_SuccessDark at 2132083833.
   */
  public static int V2_Body_L = 2132083834;
  public static int V2_Body_L_Bold = 2132083835;
  public static int V2_Body_Lighter = 2132083836;
  public static int V2_Body_S = 2132083837;
  public static int V2_Body_S_Bold = 2132083838;
  public static int V2_Body_S_Bold_Accent = 2132083839;
  public static int V2_Body_S_Bold_AlertLight = 2132083840;
  public static int V2_Body_S_Bold_Darker = 2132083841;
  public static int V2_Body_S_Gray333 = 2132083842;
  public static int V2_Body_S_GrayDarkAccent = 2132083843;
  public static int V2_Body_S_Lighter = 2132083844;
  public static int V2_Body_S_Lightest = 2132083845;
  public static int V2_Body_Xs = 2132083846;
  public static int V2_Body_Xs_AlertErrorDarkII = 2132083847;
  public static int V2_Body_Xs_Black = 2132083848;
  public static int V2_Body_Xs_Bold = 2132083849;
  public static int V2_Body_Xs_Bold_Accent = 2132083850;
  public static int V2_Body_Xs_Bold_AlertErrorDark = 2132083851;
  public static int V2_Body_Xs_Bold_AlertErrorDarkII = 2132083852;
  public static int V2_Body_Xs_Bold_AlertSuccessDark = 2132083853;
  public static int V2_Body_Xs_Bold_Lighter = 2132083854;
  public static int V2_Body_Xs_Lighter = 2132083855;
  public static int V2_Body_Xs_Lightest = 2132083856;
  public static int V2_Body_Xxs = 2132083857;
  public static int V2_Body_Xxs_Bold = 2132083858;
  public static int V2_Body_Xxs_Bold_Lighter = 2132083859;
  public static int V2_Body_Xxs_Darker = 2132083860;
  public static int V2_Body_Xxs_TextTitle = 2132083861;
  public static int V2_CallToAction = 2132083862;
  public static int V2_CallToAction_White = 2132083863;
  public static int V2_Code = 2132083864;
  public static int V2_Disclaimer = 2132083865;
  public static int V2_Snackbar = 2132083866;
  public static int V2_Title = 2132083867;
  public static int V2_Title_Bold = 2132083868;
  public static int V2_Title_Bold_AccentGray = 2132083869;
  public static int ValidationCode = 2132083870;
  public static int ValueBold = 2132083871;
  /**
   * musterStation is the only name here that starts with a lowercase letter, which sorts after
   * every uppercase name, so it is declared last. Its number 2132084241 is 370 above ValueBold.
   */
  public static int musterStation = 2132084241;

  /**
   * The constructor has no body and is the only one declared, so new StyleResources() cannot be
   * written outside this class.
   */
  private StyleResources() {
  }
}
