package app.events;

/**
 * Applies a function on one value and returns the result.
 */
public interface Transformer<T, U> {
  /**
   * Applies a function to one value.
   *
   * @param f value to apply the function to.
   * @return the function result.
   */
  U apply(T f);
}
