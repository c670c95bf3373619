/*
 * Static holder for a single int id, with a private constructor that blocks instances.
 */
package ids;

public final class ComposeViewIds {

  public static int composeView = 2131362145;
  private ComposeViewIds() {

  }
}
