/*
 * Binds crypto and version-checking implementations to their interfaces for Dagger; the providers
 * are unscoped, so each injection gets a fresh instance, and two are reachable only through their
 * @Named qualifier.
 */
package app.di15

import app.encoding.Base64StringEncoder
import app.encoding.KeyGenerator
import app.version.VersionValidator
import app.version.VersionValidatorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import security.crypto.Encryptor
import security.crypto.RsaEncryptor

@Module
class CryptoModule {

    @Provides
    @Named("RsaEncryptor")
    fun provideRsaEncryptor(): Encryptor {
        return RsaEncryptor()
    }

    @Provides
    fun provideKeyGenerator(): KeyGenerator {
        return Base64StringEncoder()
    }

    @Provides
    @Named("VersionValidator")
    fun provideVersionValidator(): VersionValidator {
        return VersionValidatorImpl()
    }
}
