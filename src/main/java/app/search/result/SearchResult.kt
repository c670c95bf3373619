/*
 * Sealed search outcomes: an error-by-key family and an error-by-code family, each with its own
 * Loading object and a nullable error value, plus Empty and Idle.
 */
package app.search.result

sealed class SearchResult {
    sealed class ErrorByKey : SearchResult() {
        object Loading: ErrorByKey()
        data class Error(val errKey: String?) : ErrorByKey()
    }

    sealed class ErrorByCode : SearchResult() {
        object Loading: ErrorByCode()
        data class Error(val errorCode: String?) : ErrorByCode()
    }

    object Empty : SearchResult()
    object Idle : SearchResult()
}
