package documents

import app.validation.DocumentValidator
import java.util.Locale

// The pickup person's identity document (the RUT), as the pickup form types, shows and sends it.

private const val DOCUMENT_TYPE = "RUT"

/** The document without dots, dashes or spaces, its check digit in upper case: the form it is sent in. */
fun cleanDocument(document: String): String =
    DocumentValidator.removeSeparators(document).uppercase(Locale.ROOT)

/** The document grouped with dots and a dash before its check digit, once it has a RUT's length. */
fun formatDocument(document: String): String =
    DocumentValidator.formatRutDocument(DOCUMENT_TYPE, cleanDocument(document))

/** Whether [text] can be (the start of) a document: digits, a check digit K and separators, nine characters at most once clean. */
fun isDocumentInput(text: String): Boolean =
    text.matches("[0-9kK.\\- ]*".toRegex()) && cleanDocument(text).length <= 9

/** Whether [document] is a RUT whose check digit matches. */
fun isValidDocument(document: String): Boolean =
    DocumentValidator.isRutDocumentValid(DOCUMENT_TYPE, cleanDocument(document))
