/*
 * Loads and saves a string-keyed map of integer counters through SpidResult.
 */
package app.categories.api

import app.result4.SpidResult
import java.util.HashMap

interface CounterStore {
    suspend fun loadCounters(): SpidResult<HashMap<String, Int>>
    suspend fun saveCounters(counters: HashMap<String, Int>): SpidResult<Boolean>
}
