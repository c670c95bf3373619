/*
 * Maps the offers screens' view names to their ids in R, one public static field each, for code
 * that finds these views by id. The fields are not final, so they are not compile-time constants.
 * Each one is read from R when the class initializes, and callers read the field at run time.
 */
package app.offers;

import com.norvilio.reg.spid35app.R;

/**
 * View ids of the offers screens, read from R.
 */
public final class ViewIds {
  public static int headerOffers = R.id.headerOffers;
  public static int imgBanner = R.id.imgBanner;
  public static int imgLeftBanner = R.id.imgLeftBanner;
  public static int imgRightBanner = R.id.imgRightBanner;
  public static int ivEmptyList = R.id.ivEmptyList;
  public static int layoutEmptyLists = R.id.layoutEmptyLists;
  public static int lytLeftBanner = R.id.lytLeftBanner;
  public static int lytLeftBanner2 = R.id.lytLeftBanner2;
  public static int lytOffersError = R.id.lytOffersError;
  public static int lytRightBanner = R.id.lytRightBanner;
  public static int lytRightBanner2 = R.id.lytRightBanner2;
  public static int lytSingleBanner = R.id.lytSingleBanner;
  public static int lytSingleBanner2 = R.id.lytSingleBanner2;
  public static int lytSmallBanner = R.id.lytSmallBanner;
  public static int offers_nav_host = R.id.offers_nav_host;
  public static int rv_offers_list = R.id.rv_offers_list;
  public static int seller_error_ly = R.id.seller_error_ly;
  public static int shimmerOffers = R.id.shimmerOffers;
  public static int swptr_offers = R.id.swptr_offers;
  public static int tvEmptyMssg = R.id.tvEmptyMssg;
}
