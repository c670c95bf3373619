/*
 * Registers an in-memory JCA provider named AndroidKeyStore that offers a KeyStore and an AES
 * KeyGenerator. Both read and write the one `keys` map, so a key that the generator made from a
 * KeyGenParameterSpec is later found by the key store under that spec's alias. Only secret-key
 * entries exist; certificate and raw-byte entries are refused.
 */
package testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The "AndroidKeyStore" JCA provider that Robolectric lacks, kept in memory, so that
 * EncryptedSharedPreferences (MasterKey) works in tests: AES keys made through
 * KeyGenParameterSpec are kept under their alias.
 */
object FakeAndroidKeyStore {

    /**
     * Entries last as long as this object does, across tests run in the same JVM.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        // `install()` checks by name first, so calling it from every setUp adds the provider only
        // once, and a provider already registered under that name is kept.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(FakeProvider())
        }
    }

    /**
     * JCA looks services up as "Type.Algorithm" and creates the named class by reflection. That is
     * why both engine classes are public and have no-argument constructors.
     */
    private class FakeProvider : Provider("AndroidKeyStore", "1.0", "test keystore") {
        init {
            put("KeyStore.AndroidKeyStore", FakeKeyStore::class.java.name)
            put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
        }
    }

    class FakeKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The creation date is not stored; it is the current time at each call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * `KeyStore.load` must succeed before any other call, so it does nothing and the contents
         * stay in memory.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        /**
         * Only SecretKeyEntry is reported, matching the secret keys held in the map.
         */
        override fun engineEntryInstanceOf(alias: String, entryClass: Class<out KeyStore.Entry>): Boolean =
            entryClass == KeyStore.SecretKeyEntry::class.java && keys.containsKey(alias)
    }

    class FakeAesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // The cast throws ClassCastException for any spec other than KeyGenParameterSpec.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            // A spec with keySize 128 gives a 128-bit key. A missing spec, or a non-positive size,
            // gives 256.
            generator.init(spec?.keySize?.takeIf { it > 0 } ?: 256)
            // The key is stored under the alias only when a spec was set; otherwise it is returned
            // without being kept.
            return generator.generateKey().also { key -> spec?.let { keys[it.keystoreAlias] = key } }
        }
    }
}
