package com.norvilio.reg.spid35app.account.ui.adapter

/**
 * Receives the shown question text each time its expand arrow is tapped.
 */
interface QuestionTrackingListener {
    /**
     * Track question
     * @param textView [String] The text of the question.
     */
    fun trackQuestion(textView: String)
}
