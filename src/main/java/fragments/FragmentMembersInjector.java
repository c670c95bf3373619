package fragments;

import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment;

import app.cart4.CartManager;
import app.home3.SetIsHomeDeprecatedUseCase;

/**
 * Sets the fields the home screens' base fragment (NotifyAlarmBaseFragment) gets from the home
 * component.
 */
public final class FragmentMembersInjector {
  private FragmentMembersInjector() {
  }

  public static void injectCartManager(NotifyAlarmBaseFragment instance, CartManager cartManager) {
    instance.commonCart = cartManager;
  }

  public static void injectSetIsHomeDeprecatedUseCase(NotifyAlarmBaseFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }
}
