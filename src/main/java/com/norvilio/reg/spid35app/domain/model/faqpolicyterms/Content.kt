package com.norvilio.reg.spid35app.domain.model.faqpolicyterms

import app.checkout.cookies.Cookie
import com.google.gson.annotations.SerializedName

/**
 * One block of `GET v1/cms/faq-policy-terms`. `layout` says which: "faq" (questionsAnswersGroup),
 * "help_center" (url, cookie), "policy_privacies" (body), "terms_and_conditions" (body,
 * attachmentFile), "contact" (phone, whatsapp, email), "contact_conditions" (body).
 */
data class Content(
    @SerializedName("layout") val layout: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("attachmentFile") val attachmentFile: String? = null,
    @SerializedName("questionsAnswersGroup") val questionsAnswersGroup: List<QuestionAnswer> = emptyList(),
    @SerializedName("url") val url: String? = null,
    @SerializedName("cookie") val cookie: Cookie? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("email") val email: String? = null,
)

data class QuestionAnswer(
    @SerializedName("question") val question: String,
    @SerializedName("answer") val answer: String,
)
