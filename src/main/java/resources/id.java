/*
 * Holds thirty named integer constants in one class that cannot be instantiated, so other code can
 * refer to the values by name.
 */
package resources;

/**
 * The fields are public static but not final, so any code can reassign them at runtime, and javac
 * does not inline them into callers as compile-time constants.
 */
public final class id {
  public static int action_passwordRecreationFragment_to_codeRevalidationFragment = 2131361909;

  public static int barrierResendCode = 2131361968;

  public static int brazil_mig_nav_host = 2131361992;

  public static int btnNext = 2131362026;

  public static int btnResend = 2131362030;

  public static int codeRevalidationFragment = 2131362123;

  public static int codeValidator = 2131362125;

  public static int containerScrollView = 2131362161;

  public static int etPassword = 2131362280;

  public static int etRepeatPassword = 2131362282;

  public static int headerMigrationCodeValidation = 2131362380;

  public static int headerMigrationPasswordCreation = 2131362381;

  public static int ivBomb = 2131362482;

  public static int ivCountdownBackground = 2131362487;

  public static int lytContainer = 2131362620;

  public static int nav_register_graph = 2131362751;

  public static int passwordRecreationFragment = 2131362823;

  public static int pvMayus = 2131362868;

  public static int pvMinMax = 2131362869;

  public static int pvMinus = 2131362870;

  public static int pvNumber = 2131362871;

  public static int screenNotification = 2131362930;

  public static int tilPassword = 2131363120;

  public static int tilRepeatPassword = 2131363123;

  public static int tvCodeHasBeenSent = 2131363176;

  public static int tvCodeReceived = 2131363177;

  public static int tvEnterCode = 2131363204;

  public static int tvMessage = 2131363220;

  public static int tvPasswordRecoveryTries = 2131363246;

  public static int tvValidationCodeCountdown = 2131363297;

  /**
   * The constructor is private and empty so the class cannot be instantiated, leaving it only a
   * namespace for the static fields.
   */
  private id() {
  }
}
