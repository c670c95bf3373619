package app.util.retry;

/**
 * Utility methods for applying a function repeatedly.
 */
public final class Loops {
  /**
   * Produces a result by applying a function repeatedly. On each iteration,
   * the result is passed to a {@link Combiner} that combines it with the
   * current input (producing an input for the next iteration). If the combined
   * result is {@code null}, then iteration stops.
   *
   * @param retryCount The maximum number of attempts; below 1 the function is applied once.
   * @param input The initial input.
   * @param function The function to apply.
   * @param combiner The combiner.
   * @param <TInput> The type of input.
   * @param <TResult> The type of result.
   * @param <TException> The exception thrown by the function.
   * @return The last result of the function.
   * @throws TException If one occurs processing the function.
   */
  public static <TInput, TResult, TException extends Throwable> TResult applyRepeatedly(int retryCount, TInput input, ThrowingFunction<TInput, TResult, TException> function, Combiner<TInput, TResult> combiner) throws TException {
    // Any retryCount below 1, negatives included, means exactly one call, and the combiner is
    // never consulted.
    if (retryCount < 1) {
      return function.apply(input);
    } else {
      TInput newInput = input;
      TResult result;

      do {
        // An exception from function or combiner propagates at once; a failed attempt is not
        // retried.
        result = function.apply(newInput);
        // The combiner also runs after the last attempt; only a null return ends early. Example:
        // retryCount 3 with a combiner that never returns null gives three calls and returns the
        // third result.
        newInput = combiner.combine(newInput, result);

        if (newInput == null) {
          return result;
        }

        --retryCount;
      } while (retryCount >= 1);

      return result;
    }
  }

  private Loops() {}
}
