/*
 * Gson model for a page response made of an id, a slug, a title, two date strings and a list of
 * Content blocks. Only status is nullable.
 */
package faq

import com.norvilio.reg.spid35app.domain.model.faqpolicyterms.Content
import com.google.gson.annotations.SerializedName

data class FaqPolicyTermsResponse(
    @SerializedName("content") val content: List<Content>,
    @SerializedName("date") val date: String,
    @SerializedName("id") val id: Int,
    @SerializedName("modified") val modified: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("title") val title: String,
    @SerializedName("status") val status: Int?,
)
