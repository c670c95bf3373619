/*
 * Layout resource IDs for the splash screens, kept as non-final static ints.
 */
package app.splash;

public final class LayoutIds {
  public static int activity_splash = 2131558458;

  public static int fragment_splash = 2131558579;

  private LayoutIds() {
  }
}
