/*
 * Three named integer constants in a holder class with a private constructor, assignable at
 * runtime because the fields are not final.
 */
package resources;

public final class layout {
  public static int activity_brazil_migration = 2131558432;

  public static int fragment_brazil_migr_code_validation = 2131558515;

  public static int fragment_brazil_nigr_password_creation = 2131558516;

  private layout() {
  }
}
