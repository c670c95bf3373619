package app.util.retry;

/**
 * Represents a function that produces a result given an input, and may throw an
 * exception.
 *
 * @param <TInput>     The type of input the function takes.
 * @param <TResult>    The type of result the function returns.
 * @param <TException> The type of exception that the function may throw.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
  /**
   * Applies the function to the given input and produces a result.
   *
   * @param input The input to apply.
   * @return The result.
   * @throws TException If an error occurs while processing the input.
   */
  TResult apply(TInput input) throws TException;
}
