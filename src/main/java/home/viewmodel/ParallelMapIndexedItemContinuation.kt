/*
 * Applies transform to one index and item and returns its result unchanged.
 */
package home.viewmodel

suspend fun <T, R> parallelMapIndexedItem(
    transform: suspend (Int, T) -> R,
    index: Int,
    it: T,
) = transform(index, it)
