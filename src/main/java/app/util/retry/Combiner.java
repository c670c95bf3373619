package app.util.retry;

/**
 * Combines an input with a result.
 *
 * @param <TInput> The type of input.
 * @param <TResult> The type of result.
 */
public interface Combiner<TInput, TResult> {
  /**
   * Combines an input with a result. If the returned value is {@code null},
   * then iteration stops.
   * @param input The input.
   * @param result The result.
   * @return The combined input, or {@code null} if iteration is to stop.
   */
  TInput combine(TInput input, TResult result);
}
