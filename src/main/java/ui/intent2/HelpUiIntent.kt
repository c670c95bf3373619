/*
 * Closed set of help screen actions; QueryFrequentQuestions carries a mutable ArrayList of
 * AnswerQuestion entries.
 */
package ui.intent2

import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion

sealed class HelpUiIntent {

    object Init : HelpUiIntent()
    object Back: HelpUiIntent()
    data class QueryFrequentQuestions (val faq: ArrayList<AnswerQuestion>) : HelpUiIntent()
    object Refresh: HelpUiIntent()

}
