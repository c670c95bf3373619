package home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Starts every item on Dispatchers.Default at once, then awaits the results in list order.
suspend fun <T, R> CoroutineScope.parallelMapIndexed(
    items: List<T>,
    transform: suspend (Int, T) -> R,
): List<R> =
    items.withIndex().map {
        // One coroutine is started per item up front, so a long list launches that many at once.
        async(Dispatchers.Default) {
            home.viewmodel.parallelMapIndexedItem(transform, it.index, it.value)
        }
    }.map { it.await() }
