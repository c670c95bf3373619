/*
 * Declares the application-wide Dagger graph. The seven listed modules supply the bindings, and
 * @Singleton bindings live once per component instance. The Builder must receive the Application
 * before build(), and other code reads dependencies out through the provision methods.
 */
package app.di15

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.cart4.CartManager
import app.categories.GetCategoriesSplitUseCase
import app.cart.usecase.DeleteCartMessagesUseCase
import app.cart.usecase.GetDeliveryWindowsUseCase
import app.data.repository.AddressRepository
import app.domain.ChangePasswordUseCase
import app.domain.FetchStringUseCase
import app.domain.GetAuthTokenUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetFaqPolicyTermsUseCase
import app.domain.GetLocaleLocalUseCase
import app.domain.GetOrdersInCourseUseCase
import app.domain.IsSessionActiveUseCase
import app.domain.LoginUseCase
import app.domain.ResetCachedInfoUseCase
import app.domain.SaveLocaleLocalUseCase
import app.domain.SendSessionPingUseCase
import app.domain.SetFlagLocalUseCase
import app.domain.SaveSessionKeyUseCase as SetSessionKeyLocalUseCase
import app.encoding.KeyGenerator
import app.user.data.UserLocalDataSource
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import security.crypto.Encryptor

@Singleton
@Component(
    modules = [
        AppModule::class,
        CacheBindingModule::class,
        CommonModule::class,
        UseCaseModule::class,
        RemoteDataModule::class,
        CartModule::class,
        CryptoModule::class
    ]
)
interface AppComponent {

    /**
     * Dagger matches each provision method by its return type and qualifier only, so the method
     * name has no effect on which binding is returned.
     */
    fun getContext(): Context
    fun getUserLocal(): SetFlagLocalUseCase
    fun getCacheRepository(): UserLocalDataSource
    fun getSessionLocal(): IsSessionActiveUseCase
    fun getSellerLocal(): GetFaqPolicyTermsUseCase
    fun getSessionKeyLocal(): FetchStringUseCase
    fun getDeliveryLocal(): GetAuthTokenUseCase
    fun getStoreLocal(): GetLocaleLocalUseCase
    fun getCookiesLocal(): ChangePasswordUseCase
    fun getPreferencesLocal(): LoginUseCase
    fun getAddressLocal(): GetOrdersInCourseUseCase
    fun getProfileLocal(): SaveLocaleLocalUseCase
    fun getCommonRepository(): AddressRepository
    fun getSendSessionPingUseCase(): SendSessionPingUseCase
    fun getSessionKeyStore(): GetCommonDataLocalUseCase
    fun getCartRepository(): CartManager
    fun getSellerStore(): SetSessionKeyLocalUseCase
    fun getAnalyticsStore(): KeyGenerator
    fun getUrlStore(): ResetCachedInfoUseCase
    fun getRemoteConfig(): GetDeliveryWindowsUseCase
    @Named("RsaEncryptor")
    fun getRsaEncryptor(): Encryptor
    fun getCartUseCase(): DeleteCartMessagesUseCase
    /**
     * AppModule provides this without a scope, so each call asks PreferencesProvider again.
     */
    fun getSharedPreferences(): SharedPreferences
    fun getRemoteConfigRepository(): AbandonedCartNotificationReader

    @Component.Builder
    interface Builder {
        /**
         * The Application becomes a binding that AppModule.provideContext returns as the Context.
         * Dagger's generated builder throws at build() if setApplication was never called.
         */
        @BindsInstance
        fun setApplication(application: Application): Builder

        fun build(): AppComponent

    }
}
