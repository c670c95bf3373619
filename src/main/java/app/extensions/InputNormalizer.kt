package app.extensions

/** The text as the backend compares it: no surrounding blanks. */
fun String.normalizeInput(): String = trim()
