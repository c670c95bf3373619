/*
 * Writes the cart manager and the SetIsHomeDeprecatedUseCase into a NotifyAlarmBaseFragment by
 * plain field stores, one static method per field. The fragment is in another package, so both
 * fields must stay public for these stores to compile.
 */
package notifyalarm;

import app.cart4.CartManager;
import app.home3.SetIsHomeDeprecatedUseCase;

import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment;

/**
 * Sets the fields of {@link NotifyAlarmBaseFragment} that a screen's component provides.
 */
public final class NotifyAlarmBaseFragmentInjector {
  private NotifyAlarmBaseFragmentInjector() {
  }

  public static void injectCommonCart(NotifyAlarmBaseFragment instance, CartManager commonCart) {
    instance.commonCart = commonCart;
  }

  public static void injectSetIsHomeDeprecatedUseCase(NotifyAlarmBaseFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }
}
