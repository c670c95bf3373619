package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the home header shows expanded; the search collapses it. */
class HomeHeaderController {
    var isExpanded by mutableStateOf(true)
        private set

    fun collapse() {
        isExpanded = false
    }

    fun expand() {
        isExpanded = true
    }
}
