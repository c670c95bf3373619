package utils

/** The text without the blanks around it, as sent for a document type. */
fun String.sanitize(): String = trim()
