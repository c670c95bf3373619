/*
 * Layout id values held in mutable static ints. They sort by name and interleave with
 * SearchLayoutResources: 2131558443 here, then 2131558456 there.
 */
package app.home.res;

public final class LayoutResources {
  private LayoutResources() { }

  public static int activity_collection = 2131558438;

  public static int activity_home = 2131558443;

  public static int fragment_home = 2131558546;

  public static int fragment_plp_home = 2131558573;

  public static int header_home = 2131558584;

  public static int layout_banner = 2131558615;
}
