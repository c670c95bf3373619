package com.norvilio.reg.spid35app.location.ui

import kotlinx.coroutines.delay

/**
 * Cancelling this coroutine during the delay drops the query without searching.
 */
internal suspend fun SearchLocationFragment.searchQueryDelayCoroutine(query: String) {
    // Debounce the query before searching
    delay(500L)
    performSearch(query)
}
