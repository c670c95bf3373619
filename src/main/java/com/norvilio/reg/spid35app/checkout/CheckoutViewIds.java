/*
 * Keeps four integer view ids in public static fields, and the private constructor blocks
 * instantiation.
 */
package com.norvilio.reg.spid35app.checkout;

public final class CheckoutViewIds {
  public static int composeView = 2131362145;

  public static int headerCheckout = 2131362363;

  public static int screenNotification = 2131362930;

  public static int toolbar = 2131363138;

  private CheckoutViewIds() {
  }
}
