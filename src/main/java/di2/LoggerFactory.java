/*
 * Provides the PriceFormatter from ServicesModule.provideSession(), throwing NullPointerException
 * on null; get() and the static method give the same result.
 */
package di2;

import app.validation.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory implements Factory<PriceFormatter> {
  @Override
  public PriceFormatter get() {
    return provideLogger();
  }

  public static PriceFormatter provideLogger() {
    return Preconditions.checkNotNullFromProvides(ServicesModule.provideSession());
  }
}
