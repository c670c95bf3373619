package account;

import com.norvilio.reg.spid35app.R;

/**
 * The layout of the account tab's host.
 */
public final class AccountLayoutIds {
  public static final int fragment_account_navhost = R.layout.fragment_account_navhost;

  private AccountLayoutIds() {
  }
}
