package app.offers;

import com.norvilio.reg.spid35app.R;

/**
 * Layouts of the offers screens. The first commit pins no number for them, so they are read from R.
 */
public final class LayoutIds {
  public static int activity_offers = R.layout.activity_offers;
  public static int fragment_offers_list = R.layout.fragment_offers_list;
  public static int item_double_offer = R.layout.item_double_offer;
  public static int item_single_offer = R.layout.item_single_offer;
  public static int fragment_offers_navhost = R.layout.fragment_offers_navhost;
}
