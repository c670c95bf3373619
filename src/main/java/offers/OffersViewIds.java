package offers;

import com.norvilio.reg.spid35app.R;

/**
 * The id of the offers tab's host.
 */
public final class OffersViewIds {
  public static final int offers_nav_host = R.id.offers_nav_host;

  private OffersViewIds() {
  }
}
