/*
 * Holds four integer edges of a box, readable through getters, with no setters.
 */
package app.encoding2;

public final class BoundingBox {
  private int right;
  private int left;
  private int top;
  private int bottom;

  public int getLeft() {
    return left;
  }

  public int getBottom() {
    return bottom;
  }

  public int getRight() {
    return right;
  }

  public int getTop() {
    return top;
  }
}
