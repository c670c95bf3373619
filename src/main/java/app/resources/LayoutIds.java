/*
 * Holds int resource ids for four layouts as static fields. A private constructor keeps the class
 * from being instantiated.
 */
package app.resources;

/**
 * Layout resource ids.
 * @see ViewIds
 */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static int fragment_code_revalidation = 2131558528;
  public static int fragment_password_recreation = 2131558572;
  public static int fragment_email_input = 2131558542;
  public static int activity_password_recovery = 2131558453;
}
