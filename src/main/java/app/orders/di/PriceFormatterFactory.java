/*
 * Supplies a PriceFormatter from UtilityModule with no inputs; both get() and newInstance() throw
 * a NullPointerException on a null result.
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.validation.PriceFormatter;

public final class PriceFormatterFactory implements Factory<PriceFormatter> {
  public static PriceFormatter newInstance() {
    return Preconditions.checkNotNullFromProvides(UtilityModule.providePriceFormatter());
  }

  @Override
  public PriceFormatter get() {
    return newInstance();
  }
}
