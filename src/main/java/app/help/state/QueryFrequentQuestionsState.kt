/*
 * Result states of a frequent-questions query: loading, error, empty, or success with a read-only
 * AnswerQuestion list.
 */
package app.help.state

import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion

sealed class QueryFrequentQuestionsState {
    object QueryLoading : QueryFrequentQuestionsState()
    object QueryError : QueryFrequentQuestionsState()
    /**
     * Nothing here prevents QuerySuccess from holding an empty list.
     */
    data class QuerySuccess(val frequentQuestions: List<AnswerQuestion>) : QueryFrequentQuestionsState()
    object QueryEmpty : QueryFrequentQuestionsState()
}
