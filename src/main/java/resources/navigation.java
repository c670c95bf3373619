/*
 * A single named integer constant in a holder class with a private constructor.
 */
package resources;

public final class navigation {
  public static int brazil_migration_nav_graph = 2131820544;

  private navigation() {
  }
}
