package app.viewmodel

/**
 * Represents Fragment that can be refreshed
 */
interface Refreshable {
    /**
     * Reloads displayed content; BaseCartFragment.initialize calls this before registering
     * observers.
     */
    fun refresh()
}
