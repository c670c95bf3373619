/*
 * Each call cancels the pending job and launches a new delayed one in the scope, so only a burst's
 * last argument reaches destinationFunction.
 */
package app.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(
    delayMs: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param ->
        job?.cancel()
        job = coroutineScope.launch {
            delay(delayMs)
            destinationFunction(param)
        }
    }
}
