/*
 * Error details for card deletion; every field defaults to an empty string.
 */
package app.deletecard

data class DeleteCardError(val status: String = "", val message: String = "", val errorKey: String = "")
