package offers;

import com.norvilio.reg.spid35app.R;

/**
 * The layout of the offers tab's host.
 */
public final class OffersLayoutIds {
  public static final int fragment_offers_navhost = R.layout.fragment_offers_navhost;

  private OffersLayoutIds() {
  }
}
