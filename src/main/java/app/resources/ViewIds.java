/*
 * Groups int resource ids for views, navigation destinations and navigation actions as static
 * fields in a class that cannot be instantiated. Blank lines split the ids into sets that follow
 * the screen names, such as email input, password recreation and code revalidation. The numbers
 * are opaque and nothing here derives them.
 */
package app.resources;

/**
 * Resource ids of views, destinations and navigation actions.
 * @see LayoutIds
 */
public final class ViewIds {
  private ViewIds() {
  }

  /**
   * Ids of views named for the validation code countdown.
   */
  public static int ivCountdownBackground = 2131362487;
  public static int ivBomb = 2131362482;
  public static int tvValidationCodeCountdown = 2131363297;

  /**
   * Ids for the screen notification and for one header per screen.
   */
  public static int screenNotification = 2131362930;
  public static int headerEmailInput = 2131362372;
  public static int headerRecreation = 2131362390;
  public static int headerCodeRevalidation = 2131362364;

  /**
   * The emailInputFragment destination, its views and its two outgoing actions, to welcomeActivity
   * and to passwordRecreationFragment.
   */
  public static int emailInputFragment = 2131362255;
  public static int tvPasswordRecoveryTries = 2131363246;
  public static int tvMessage = 2131363220;
  public static int tvEnterCode = 2131363204;
  public static int tvCodeHasBeenSent = 2131363176;
  public static int tvCodeReceived = 2131363177;
  public static int tilEmail = 2131363113;
  public static int etEmailAddress = 2131362273;
  public static int btnResend = 2131362030;
  public static int btnNext = 2131362026;
  public static int action_emailInputFragment_to_welcomeActivity = 2131361884;
  public static int action_emailInputFragment_to_passwordRecreationFragment = 2131361883;

  /**
   * Views of the password recreation screen, its destination id and its action to
   * codeRevalidationFragment.
   */
  public static int containerScrollView = 2131362161;
  public static int etPassword = 2131362280;
  public static int etRepeatPassword = 2131362282;
  public static int pvMinMax = 2131362869;
  public static int pvMayus = 2131362868;
  public static int pvMinus = 2131362870;
  public static int pvNumber = 2131362871;
  public static int action_passwordRecreationFragment_to_codeRevalidationFragment = 2131361909;
  public static int passwordRecreationFragment = 2131362823;
  public static int tilPassword = 2131363120;
  public static int tilRepeatPassword = 2131363123;

  /**
   * The codeRevalidationFragment destination and the views named for it.
   */
  public static int codeRevalidationFragment = 2131362123;
  public static int codeValidator = 2131362125;
  public static int lytContainer = 2131362620;
  public static int scrollView2 = 2131362941;
  public static int barrierResendCode = 2131361968;

  /**
   * Ids of the register nav host and graph, plus the welcomeActivity destination.
   */
  public static int register_nav_host = 2131362887;
  public static int nav_register_graph = 2131362751;
  public static int welcomeActivity = 2131363381;
}
