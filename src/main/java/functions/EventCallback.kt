package functions

/**
 * A function that takes 1 argument.
 */
interface EventCallback<in P1, out R> : Function<R> {
    /**
     * Invokes the function with the given argument.
     */
    operator fun invoke(p1: P1): R
}
