/*
 * Sealed states for the frequent-questions list, so a when over them can be exhaustive. Only
 * FaqContent and FaqError carry data, and every other case is a stateless singleton object.
 */
package app.help.state

import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion

sealed class FrequentQuestionsState {

    object FaqLoading : FrequentQuestionsState()
    object FaqIdle : FrequentQuestionsState()
    /**
     * The list is a mutable ArrayList, so data-class equality compares its current contents, and
     * changing it afterwards changes what this state equals.
     */
    data class FaqContent(val faq: ArrayList<AnswerQuestion>) : FrequentQuestionsState()
    object FaqRefreshing : FrequentQuestionsState()
    /**
     * errorKey defaults to null, so FaqError() is an error with no key.
     */
    data class FaqError(val errorKey: String? = null) : FrequentQuestionsState()
    object FaqEmpty : FrequentQuestionsState()
    object FaqNoConnection : FrequentQuestionsState()
    object FaqReady : FrequentQuestionsState()
    object FaqHidden : FrequentQuestionsState()
    object FaqRetry : FrequentQuestionsState()
    object FaqDismissed : FrequentQuestionsState()
    object FaqOffline : FrequentQuestionsState()
}
