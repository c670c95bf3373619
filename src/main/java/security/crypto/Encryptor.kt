/*
 * Declares one operation that turns a password into an encrypted string form.
 */
package security.crypto

interface Encryptor {
    fun encrypt(password: String): String
}
