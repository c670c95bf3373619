package errors

/**
 * A failed remote call whose answer carried no usable message.
 */
class ErrorInfo(message: String? = null) : Exception(message)
