/*
 * Holds integer identifiers as public static fields, one per name, with no logic beyond the values
 * themselves. The fields are not final, so each read returns whatever the field holds at that
 * moment, and any code can reassign one for every later reader. Because they are not compile-time
 * constants, Java rejects them as switch case labels, so comparisons against them have to use if
 * tests and equality.
 */
package app.resources5;

/**
 * Declared final with a private constructor, so the class can be neither subclassed nor
 * instantiated, and its fields are read statically, as in IdResources.SplashActivity.
 */
public final class IdResources {
  /**
   * Declarations run in ASCII name order and the values strictly increase along it. SplashActivity
   * comes first because uppercase S (83) sorts before lowercase a (97), and its value 2131361808
   * is the smallest here.
   */
  public static int SplashActivity = 2131361808;

  public static int action_animationFragment_to_SplashActivity = 2131361852;

  public static int action_passwordCreationFragment_to_codeValidationFragment = 2131361908;

  public static int action_welcomeCarouselFragment_to_animationFragment = 2131361926;

  public static int alternativeLoginFragment = 2131361938;

  public static int alternative_login_nav_host = 2131361939;

  public static int animationFragment = 2131361945;

  public static int background = 2131361961;

  public static int barrierLastNameBirthDate = 2131361965;

  /**
   * btnContinue, btnNext and btnResend precede the btn_ names because uppercase letters sort
   * before the underscore (95). Their values 2131362009, 2131362026 and 2131362030 stay below
   * btn_continue_in_register at 2131362040.
   */
  public static int btnContinue = 2131362009;

  public static int btnNext = 2131362026;

  public static int btnResend = 2131362030;

  public static int btn_continue_in_register = 2131362040;

  public static int btn_invited_access_welcome = 2131362043;

  public static int btn_login_in_login = 2131362044;

  public static int btn_login_in_welcome = 2131362045;

  public static int btn_register_in_welcome = 2131362046;

  /**
   * btni_ follows btn_ because the underscore (95) sorts before i (105), and the values keep
   * climbing: btn_register_in_welcome at 2131362046 is followed by btni_cancel_error at
   * 2131362049.
   */
  public static int btni_cancel_error = 2131362049;

  public static int btni_information_error = 2131362050;

  public static int checkboxNewsletter = 2131362084;

  public static int checkboxPrivacyPolicies = 2131362085;

  public static int checkboxTermsConditions = 2131362086;

  public static int clSnackContainer = 2131362103;

  public static int clSnackbar = 2131362104;

  public static int codeValidationFragment = 2131362124;

  public static int codeValidator = 2131362125;

  public static int collections_nav_host = 2131362128;

  public static int composeContainer = 2131362143;

  public static int composeContent = 2131362144;

  public static int composeView = 2131362145;

  public static int container = 2131362155;

  public static int containerScrollView = 2131362161;

  public static int dacError = 2131362202;

  public static int dot = 2131362232;

  /**
   * dot sorts before dotsIndicator because a name precedes any longer name that extends it, and
   * their values 2131362232 and 2131362233 differ by one.
   */
  public static int dotsIndicator = 2131362233;

  public static int etBirthDate = 2131362267;

  public static int etDocument = 2131362272;

  public static int etEmailAddress = 2131362273;

  public static int etFirstName = 2131362274;

  public static int etLastName = 2131362276;

  public static int etPassword = 2131362280;

  public static int etRepeatPassword = 2131362282;

  public static int etTextPhoneNumber = 2131362284;

  public static int frameConstrainLayout = 2131362315;

  /**
   * From here through fromWelcomeToRegisterAccount the values are consecutive, 2131362323 up to
   * 2131362332, so these ten names occupy an unbroken block.
   */
  public static int fromAnimationToWelcome = 2131362323;

  public static int fromAnimationToWelcomeNoLocation = 2131362324;

  public static int fromFirstToSecond = 2131362325;

  public static int fromLoginFocusToRegisterAccount = 2131362326;

  public static int fromLoginFocusToWelcome = 2131362327;

  public static int fromLoginToLoginFocus = 2131362328;

  public static int fromLoginToRegisterAccount = 2131362329;

  public static int fromRegisterAccountStateToWelcomeState = 2131362330;

  public static int fromWelcomeToLogin = 2131362331;

  public static int fromWelcomeToRegisterAccount = 2131362332;

  public static int full_login_nav_host = 2131362334;

  public static int guideline4 = 2131362352;

  public static int guideline5 = 2131362353;

  public static int headerCodeValidation = 2131362365;

  public static int headerPasswordCreation = 2131362386;

  public static int imgCountryFlag = 2131362438;

  public static int include_left_bottom_corner = 2131362450;

  public static int include_login_input_file = 2131362451;

  public static int include_register_create_account_fields1 = 2131362452;

  public static int include_right_bottom_corner = 2131362453;

  public static int ivAppLogo = 2131362474;

  public static int ivBomb = 2131362482;

  public static int ivCountdownBackground = 2131362487;

  /**
   * Gaps between neighbours vary: ivCountdownBackground at 2131362487 is followed here by
   * 2131362531, a step of 44, while the include_ entries above step by one.
   */
  public static int ivWelcomeCard = 2131362531;

  public static int iv_back_in_focus_login = 2131362533;

  public static int iv_back_in_login = 2131362534;

  public static int iv_back_in_register = 2131362535;

  public static int iv_background_circle_transition = 2131362536;

  public static int iv_document_exists = 2131362538;

  public static int iv_gif_animation = 2131362539;

  public static int iv_logo_transition = 2131362540;

  public static int linearLayoutCompat3 = 2131362574;

  public static int linear_layout_error_login = 2131362575;

  public static int linear_layout_header_login = 2131362576;

  public static int llEmailLogin = 2131362586;

  public static int llPasswordLogin = 2131362588;

  public static int ll_background_general_white = 2131362590;

  public static int ll_fingerprint = 2131362591;

  public static int ll_status_bar_purple = 2131362594;

  public static int ll_term_and_conditions_banner = 2131362595;

  public static int lytNewsletter = 2131362633;

  public static int lytPrivacyPolicies = 2131362638;

  public static int lytTermAndConditions = 2131362654;

  public static int middle_title_login = 2131362687;

  public static int navContainer = 2131362721;

  public static int nav_alternative_login_graph = 2131362722;

  public static int nav_full_login_graph = 2131362725;

  public static int nav_graph_code_validation = 2131362729;

  public static int nav_register_graph = 2131362751;

  public static int nav_welcome_graph = 2131362753;

  public static int onAnimationState = 2131362784;

  /**
   * onFirstTransitionState through onWelcomeState span 2131362787 to 2131362794 and skip just
   * 2131362788, a value no field here uses.
   */
  public static int onFirstTransitionState = 2131362787;

  public static int onLoginFocusState = 2131362789;

  public static int onLoginState = 2131362790;

  public static int onRegisterAccountState = 2131362791;

  public static int onSecondTransitionState = 2131362792;

  public static int onWelcomeNoLocationState = 2131362793;

  public static int onWelcomeState = 2131362794;

  public static int passwordCreationFragment = 2131362822;

  public static int pbDocument = 2131362828;

  public static int prgCountries = 2131362856;

  public static int pvMayus = 2131362868;

  public static int pvMinMax = 2131362869;

  public static int pvMinus = 2131362870;

  public static int pvNumber = 2131362871;

  public static int rectangle = 2131362884;

  public static int register_nav_host = 2131362887;

  public static int rlCountrySelector = 2131362901;

  public static int rlRegisterType = 2131362903;

  public static int screenNotification = 2131362930;

  public static int screenNotificationFulllogin = 2131362932;

  public static int serpentImg = 2131362977;

  public static int spinnerImages = 2131363013;

  public static int spinnerTextView = 2131363015;

  public static int spnCountryArrow = 2131363021;

  public static int spnCountrySelector = 2131363022;

  public static int spnDocumentArrow = 2131363023;

  public static int spn_document_type = 2131363026;

  public static int tietEmailLogin = 2131363105;

  public static int tietPasswordLogin = 2131363106;

  /**
   * The ten til entries run from 2131363109 to 2131363123, with steps of one to three; the largest
   * step, three, occurs twice.
   */
  public static int tilBirthDate = 2131363109;

  public static int tilDocument = 2131363112;

  public static int tilEmail = 2131363113;

  public static int tilEmailLogin = 2131363114;

  public static int tilFirstName = 2131363115;

  public static int tilLasttName = 2131363117;

  public static int tilPassword = 2131363120;

  public static int tilPasswordLogin = 2131363121;

  public static int tilPhoneNumber = 2131363122;

  public static int tilRepeatPassword = 2131363123;

  public static int tvCodeHasBeenSent = 2131363176;

  public static int tvCodeReceived = 2131363177;

  public static int tvCompleteFormDescription = 2131363179;

  public static int tvEnterCode = 2131363204;

  public static int tvErrorEmailLogin = 2131363206;

  public static int tvMandatoryData = 2131363218;

  public static int tvNewsletter = 2131363232;

  public static int tvPrivacyPolicies = 2131363259;

  public static int tvSnacktext = 2131363282;

  public static int tvTermAndConditions = 2131363289;

  public static int tvValidationCodeCountdown = 2131363297;

  public static int tvWelcomeCardLine1 = 2131363299;

  public static int tvWelcomeCardLine2 = 2131363300;

  public static int tv_error_login = 2131363308;

  public static int tv_invited_access = 2131363312;

  public static int tv_recovery_password = 2131363328;

  public static int tv_scenes_title_name = 2131363330;

  public static int txtCountryName = 2131363335;

  public static int txtDocumentType = 2131363337;

  public static int vpWelcome = 2131363379;

  public static int welcomeActivity = 2131363381;

  public static int welcomeCarouselFragment = 2131363382;

  public static int welcomeContainer = 2131363383;

  /**
   * welcome_nav_host holds the largest value, 2131363384, which is still below Integer.MAX_VALUE
   * (2147483647), so every value in the class is a positive int.
   */
  public static int welcome_nav_host = 2131363384;

  /**
   * The class is used through its static fields, and this private constructor keeps other classes
   * from creating instances.
   */
  private IdResources() {
  }
}
