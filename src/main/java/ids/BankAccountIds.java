/*
 * Holds one public static int id and cannot be instantiated.
 */
package ids;

public final class BankAccountIds {

  public static int activity_bank_account = 2131558431;
  private BankAccountIds() {

  }
}
