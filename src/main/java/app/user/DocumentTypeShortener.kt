/*
 * Cuts a document type to its first three characters, so "ABCD" becomes "ABC"; shorter strings
 * come back unchanged.
 */
package app.user

import javax.inject.Inject

class DocumentTypeShortener @Inject constructor() {
    fun truncateDocumentType(documentType: String): String {
        return if (documentType.length > 3)
            documentType.substring(0, 3)
        else
            documentType
    }
}
