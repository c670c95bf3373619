/*
 * Makes one RSA-OAEP transformation resolve to a cipher that returns its input. install puts a
 * provider first in the JCA search order, so Cipher.getInstance with exactly that transformation,
 * and no provider named, gets PlainCipher; uninstall removes it by name. Only ciphers obtained
 * between install and uninstall are affected. PlainCipher gathers every byte passed to update and
 * hands them all back at doFinal, ignoring key, mode and padding.
 */
package testsupport

import java.io.ByteArrayOutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.CipherSpi

/**
 * Stands in for the server's private key: the app encrypts passwords with the real server's RSA
 * public key (RsaEncryptor, RSA-OAEP), which the backend stand-in cannot read. While installed, that
 * cipher passes the password through unchanged, so the app sends Base64 of the password itself and
 * the stand-in can check it.
 */
object ReadableRsa {

    private const val NAME = "TestReadableRsa"

    fun install() {
        // Position 1 puts the provider ahead of every other one, and the check makes a repeated
        // install do nothing.
        if (Security.getProvider(NAME) == null) Security.insertProviderAt(ReadableProvider(), 1)
    }

    fun uninstall() = Security.removeProvider(NAME)

    private class ReadableProvider : Provider(NAME, "1.0", "the password cipher, readable by the backend stand-in") {
        init {
            // Keyed by the full transformation string, so requests for other RSA modes or paddings
            // still reach the other providers.
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", PlainCipher::class.java.name)
        }
    }

    class PlainCipher : CipherSpi() {
        private val buffer = ByteArrayOutputStream()
        override fun engineSetMode(mode: String?) = Unit
        override fun engineSetPadding(padding: String?) = Unit
        override fun engineGetBlockSize() = 0
        override fun engineGetOutputSize(inputLen: Int) = buffer.size() + inputLen
        override fun engineGetIV(): ByteArray? = null
        override fun engineGetParameters(): AlgorithmParameters? = null
        /**
         * Each init clears the buffer, so a reused cipher never carries bytes over from an earlier
         * use.
         */
        override fun engineInit(opmode: Int, key: Key?, random: SecureRandom?) = buffer.reset()
        override fun engineInit(opmode: Int, key: Key?, params: AlgorithmParameterSpec?, random: SecureRandom?) = buffer.reset()
        override fun engineInit(opmode: Int, key: Key?, params: AlgorithmParameters?, random: SecureRandom?) = buffer.reset()
        /**
         * Output is held back until doFinal: updating with "ab" and then finishing with "c"
         * returns "abc".
         */
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray {
            buffer.write(input, offset, len)
            return ByteArray(0)
        }
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outputOffset: Int): Int {
            buffer.write(input, offset, len)
            return 0
        }
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray {
            if (input != null) buffer.write(input, offset, len)
            return buffer.toByteArray().also { buffer.reset() }
        }
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outputOffset: Int): Int {
            val result = engineDoFinal(input, offset, len)
            result.copyInto(output, outputOffset)
            return result.size
        }
    }
}
