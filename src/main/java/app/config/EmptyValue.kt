/*
 * Gives callers a shared way to get an empty string.
 */
package app.config

object EmptyValue {
    fun empty(): String {
        return ""
    }
}
