/*
 * Searches a document type array for an entry that contains the given acronym and returns that
 * entry.
 */
package app.user

import javax.inject.Inject

class DocumentTypeMatcher @Inject constructor() {
    fun findDocumentType(acronym: String, documentTypeArray: Array<String>): String {
        var documentType = ""
        // The loop does not stop at the first hit, so the last matching element wins; an empty
        // acronym matches every element.
        documentTypeArray.forEach { element ->
            if(element.contains(acronym)) {
                documentType = element
            }
        }
        return documentType
    }
}
