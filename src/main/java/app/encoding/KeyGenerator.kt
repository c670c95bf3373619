package app.encoding

/**
 * Turns a plain value into the encoded form sent to the backend.
 */
interface KeyGenerator {
    fun encode(value: String): String
}
