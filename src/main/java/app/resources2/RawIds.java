/*
 * Maps raw resource names to fixed int identifiers in public static, non-final fields read by name
 * at run time. Values rise with the ASCII order of the names, and the private constructor stops
 * instantiation.
 */
package app.resources2;

public final class RawIds {
  public static int bike = 2131951616;
  public static int bolsa = 2131951617;
  public static int bolsa_1 = 2131951618;
  /**
   * Name order puts bolsa_10 right after bolsa_1, so bolsa_1 + 1 gives bolsa_10 (2131951619), not
   * bolsa_2 (2131951622); numbered entries must be picked by name.
   */
  public static int bolsa_10 = 2131951619;
  public static int bolsa_11 = 2131951620;
  public static int bolsa_12 = 2131951621;
  public static int bolsa_2 = 2131951622;
  public static int bolsa_3 = 2131951623;
  public static int bolsa_4 = 2131951624;
  public static int bolsa_5 = 2131951625;
  public static int bolsa_6 = 2131951626;
  public static int bolsa_7 = 2131951627;
  public static int bolsa_8 = 2131951628;
  public static int bolsa_9 = 2131951629;
  public static int bolsa_llena_ultima = 2131951630;
  public static int manita_bolsa = 2131951633;
  public static int order_complete = 2131951634;
  public static int order_created = 2131951635;
  public static int order_invoice = 2131951636;
  public static int order_picking = 2131951637;
  public static int order_shipping = 2131951638;
  public static int sheet = 2131951640;
  public static int spid_loader = 2131951641;
  public static int splash_animation = 2131951642;

  private RawIds() {
  }
}
