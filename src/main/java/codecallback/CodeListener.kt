package codecallback

/**
 * Told when the user has typed a whole validation code.
 */
interface CodeListener {
    fun onCodeComplete(code: String)
}
