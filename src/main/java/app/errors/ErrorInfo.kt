package app.errors

/**
 * The exception of a result whose failure is told by its error key (errKey) rather than by a
 * thrown error.
 */
class ErrorInfo : Exception()
