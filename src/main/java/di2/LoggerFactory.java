package di2;

import app.validation.PriceFormatter;
import dr.c_2;
import dr.f_2;

/**
 * Holds no state. Every call goes to ServicesModule.provideSession() again.
 */
public final class LoggerFactory implements c_2<PriceFormatter> {
  @Override
  public PriceFormatter get() {
    return provideLogger();
  }

  public static PriceFormatter provideLogger() {
    return f_2.f(ServicesModule.provideSession());
  }
}
