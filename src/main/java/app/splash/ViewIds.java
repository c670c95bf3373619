/*
 * Resource IDs for the splash screen's destinations, navigation actions, navigation graph, host
 * and animation view. They are non-final static ints, so they can be reassigned at runtime.
 */
package app.splash;

public final class ViewIds {
  public static int FullLoginActivity = 2131361797;

  public static int LocationActivity = 2131361799;

  public static int NavigationMenuActivity = 2131361802;

  /**
   * The action_ IDs identify navigation actions out of the splash fragment; the other IDs identify
   * destinations and views.
   */
  public static int action_splashFragment_to_FullLoginActivity = 2131361921;

  public static int action_splashFragment_to_LocationActivity = 2131361922;

  public static int action_splashFragment_to_NavigationMenuActivity = 2131361923;

  public static int action_splashFragment_to_welcomeActivity = 2131361924;

  public static int nav_splash_graph = 2131362752;

  public static int splashAnimation = 2131363016;

  public static int splashFragment = 2131363017;

  public static int splash_nav_host = 2131363018;

  public static int welcomeActivity = 2131363381;

  private ViewIds() {
  }
}
