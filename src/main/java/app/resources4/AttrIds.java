/*
 * Holds fourteen integer identifiers, mostly named for font settings, in mutable static fields of
 * a class that cannot be instantiated.
 */
package app.resources4;

public final class AttrIds {
  private AttrIds() {}

  public static int alpha = 2130968630;

  public static int drawerLayoutStyle = 2130969000;

  public static int elevation = 2130969009;

  public static int font = 2130969105;

  /**
   * The six fontProvider fields hold consecutive values, 2130969107 through 2130969112.
   */
  public static int fontProviderAuthority = 2130969107;

  public static int fontProviderCerts = 2130969108;

  public static int fontProviderFetchStrategy = 2130969109;

  public static int fontProviderFetchTimeout = 2130969110;

  public static int fontProviderPackage = 2130969111;

  public static int fontProviderQuery = 2130969112;

  public static int fontStyle = 2130969114;

  public static int fontVariationSettings = 2130969115;

  public static int fontWeight = 2130969116;

  public static int ttcIndex = 2130969885;
}
