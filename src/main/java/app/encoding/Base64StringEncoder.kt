/*
 * Base64-encodes the UTF-8 bytes of a string using Android's Base64.
 */
package app.encoding

import android.util.Base64
import java.nio.charset.Charset

class Base64StringEncoder : KeyGenerator {

    override fun encode(value: String): String {
        val utf8Encoding = Charset.forName("UTF-8")
        val decryptObfuscatedKey = value.toByteArray(utf8Encoding)
        // DEFAULT does not set NO_WRAP, so the output ends in a newline: "abc" gives "YWJj\n"
        // rather than "YWJj".
        return Base64.encodeToString(decryptObfuscatedKey, Base64.DEFAULT)
    }
}
