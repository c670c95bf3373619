package app.orders.di;

import app.validation.PriceFormatter;

public final class PriceFormatterFactory implements dr.c_2<PriceFormatter> {
  /**
   * Calls UtilityModule on each call; OrdersFragment and OrderDetailFragment each call this at
   * injection.
   */
  public static PriceFormatter newInstance() {
    return dr.f_2.f(UtilityModule.providePriceFormatter());
  }

  @Override
  public PriceFormatter get() {
    return newInstance();
  }
}
