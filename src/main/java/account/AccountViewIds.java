package account;

import com.norvilio.reg.spid35app.R;

/**
 * The id of the account tab's host.
 */
public final class AccountViewIds {
  public static final int account_nav_host = R.id.account_nav_host;

  private AccountViewIds() {
  }
}
