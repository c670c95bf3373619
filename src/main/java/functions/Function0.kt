/*
 * Function type with no parameters whose invoke is not an operator.
 */
package functions

interface Function0<out Result> : Function<Result> {
    fun invoke(): Result
}
