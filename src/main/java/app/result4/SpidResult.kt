/*
 * Holds an optional entity, error key, exception and visual error, all null by default.
 */
package app.result4

data class SpidResult<Result>(
    val entity: Result? = null,
    val errKey: String? = null,
    val exception: Throwable? = null,
    val visualError: String? = null
) {
    companion object
}
