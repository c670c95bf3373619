/*
 * Immutable client profile holder where name, email, document and flags are nullable, while
 * corporate, phone and document-type fields accept any non-null value.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class ClientProfileData (
    val corporateDocument: Any,
    val corporateName: Any,
    val corporatePhone: Any,
    val customerClass: Any,
    val document: String?,
    val documentType: Any,
    val email: String?,
    val firstName: String?,
    val isCorporate: Boolean?,
    val lastName: String?,
    val phone: Any,
    val profileCompleteOnLoading: Boolean?,
    val profileErrorOnLoading: Boolean?,
    val stateInscription: Any,
    val tradeName: Any
)
