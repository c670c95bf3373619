/*
 * Holds one integer layout id in a public static field; the private constructor blocks instances.
 */
package com.norvilio.reg.spid35app.checkout;

public final class CheckoutLayouts {
  public static int activity_checkout_app_compat_activity = 2131558436;

  private CheckoutLayouts() {
  }
}
