/*
 * Holds integers named after layouts as non-final public static fields, declared in name order
 * with strictly increasing values from 2131558429 to 2131558742. A private constructor keeps the
 * class from being instantiated.
 */
package app.resources5;

public final class LayoutResources {
  public static int activity_alternative_login = 2131558429;

  public static int activity_code_validation = 2131558437;

  public static int activity_full_login = 2131558441;

  public static int activity_register = 2131558455;

  public static int activity_welcome = 2131558460;

  public static int alternative_login_input_struct = 2131558461;

  public static int card_welcome = 2131558471;

  public static int fragment_alternative_login = 2131558511;

  public static int fragment_animation = 2131558512;

  public static int fragment_code_validation = 2131558529;

  public static int fragment_password_creation = 2131558571;

  public static int fragment_welcome_carousel = 2131558582;

  public static int item_countries_bottom_sheet = 2131558594;

  public static int login_input_fields = 2131558651;

  public static int snackbar_metadata_exists = 2131558741;

  /**
   * spinner_countries, at 2131558742, is the largest value and comes directly after
   * snackbar_metadata_exists at 2131558741.
   */
  public static int spinner_countries = 2131558742;

  private LayoutResources() {
  }
}
