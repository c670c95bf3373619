/*
 * Encrypts a password with RSA-OAEP under an embedded public key and returns the ciphertext as
 * Base64 text. Each encrypt call builds a fresh cipher: it decodes the X.509 key, builds the OAEP
 * parameters and initializes the cipher before doFinal. Apart from the constant key string,
 * nothing is kept between calls.
 */
package security.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class RsaEncryptor : Encryptor {

    private val encodedPublicKey = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAk34koE3dT9MGRSU6uB6gpexO6hXoin09gQHvmwTWAb8ePf223OlhLDf3P92KBjkx5dBVOxj/AGbNtMBPAosqnQ8K6Sp/qRYglp0J3puXCvBVRVRQdSmK9swiFn6hZua7i+T0GsGil30FnVjP/LKiZSrtpGJI8wl6vWUgF5fcbHovyKSwkYsUEUkIv+qtn4fIQxtDtS5MDR8zMyvspWyZOwQW45E14MH16VpHnNZ4IQ+WEgSCAnFUkILYEGSVakdw+RDFzAR/dPJ70kk31y7MKUESVCLyP9s6nrHEqyaahXvZzuHLMy77YEQXfn8Fra5+UE9i3cDXpqCta/XjQG056cqN8O2zenyxn4nBEN5pY0+eHfwKOm/2k9WtzKakTB/KUOwkPz/8JzG74dUZab8bu6JtrOuTjbal7rwhWHzOGOlpn+H23lfOQUogSWWq5G/oMN0E2qii7qxxnkocqwumcrTD+osHXIIX3jJxNyiXPRjsY/Viq4sZR0UCqN+SX6RCtr7fYRmiWkkXkB805d48ujcWa4TbwrbGRTfc+4sYqEg9cGStbaQKygAxKW6q/u9eUMVvfcpzvHJ3ghfJHOoHxC2t9Xvrgi0EOdZs9jB55lV/Cn9hQtc19B9jSwHby+HAjFV1csXipbfL//P5rBqz9D202roYpznKUJvjf53ex0UCAwEAAQ=="

    override fun encrypt(password: String): String {
        val cipher = createCipher(Cipher.ENCRYPT_MODE)
        // Kotlin's toByteArray encodes as UTF-8, and doFinal throws if the bytes exceed what the
        // key and padding allow.
        val encrypted = cipher.doFinal(password.toByteArray())
        // Android's Base64.DEFAULT wraps long output into lines and ends with a newline.
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    private fun createCipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        val oaepParams = createOaepParams()
        val key = loadPublicKey()
        cipher.init(mode, key, oaepParams)

        return cipher
    }

    // These parameters override the digest named in the transformation string
    private fun createOaepParams(): OAEPParameterSpec {
        // With these values, both the OAEP digest and the MGF1 digest are SHA-1 and the label is
        // empty.
        return OAEPParameterSpec(
            "SHA-1",
            "MGF1",
            MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )
    }

    private fun loadPublicKey(): RSAPublicKey {
        val keyFactory = KeyFactory.getInstance("RSA")
        // A malformed key string makes the decode or generatePublic call throw.
        val key = keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT))) as RSAPublicKey
        return key
    }
}
