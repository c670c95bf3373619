/*
 * Sealed hierarchy of article load states, with loading as its only case.
 */
package app.help.state

sealed class ArticleLoadState {
    object ArticleLoading : ArticleLoadState()
}
