package functions

/**
 * A function that takes 4 arguments.
 *
 * @param <P1> type of the first argument
 * @param <P2> type of the second argument
 * @param <P3> type of the third argument
 * @param <P4> type of the fourth argument
 * @param <R> type of the return value
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
