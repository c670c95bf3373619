package app.fragment;

import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment;

import app.cart4.CartManager;
import app.home3.SetIsHomeDeprecatedUseCase;

/**
 * Sets the fields the cart screens' base fragment (NotifyAlarmBaseFragment) gets from the screen's
 * component.
 */
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static void injectCartManager(NotifyAlarmBaseFragment instance, CartManager cartManager) {
    instance.commonCart = cartManager;
  }

  public static void injectSetHomeDeprecatedUseCase(NotifyAlarmBaseFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }
}
