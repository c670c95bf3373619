package app.search

/**
 * Search states: idle, loading, or a success, empty, no-results or error result.
 */
sealed class SearchStatus {
    object IdleStatus : SearchStatus()
    object SuccessStatus : SearchStatus()
    object ErrorStatus : SearchStatus()
    object EmptyStatus : SearchStatus()
    object LoadingStatus : SearchStatus()
    object NoResultsStatus : SearchStatus()
}
