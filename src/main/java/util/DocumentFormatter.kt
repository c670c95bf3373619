package util

object DocumentFormatter {
    /** The document as typed less its formatting (dots, dashes, spaces). */
    fun removeFormat(document: String): String = document.replace(Regex("[.\\-\\s]"), "")
}
