/*
 * Assembles by hand a CommonDataRepositoryImpl for Robolectric tests: a Retrofit client on the
 * host_cms resource feeds a reflectively built remote, and a SharedPreferences-backed cache sits
 * beside it. The use-case builders all take that repository, so callers build one repository and
 * pass it to each. online() edits the shadowed connectivity state those pieces read, and settled()
 * drives the main looper until a LiveData reaches a wanted value.
 */
package com.norvilio.reg.spid35app.account

import analytics.SpidAnalyticsLogger
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.CommonDependencies
import app.data.CommonDataRepositoryImpl
import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetLocaleLocalUseCase
import app.domain.ResetCachedInfoUseCase
import app.prefs2.AnalyticsPreferences
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.remote.CommonRemoteImpl
import injection.DeleteFirebaseNotificationTokenLocalUseCase
import injection.GetFirebaseNotificationTokenLocalUseCase
import injection.UnregisterFirebaseNotificationTokenUseCase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application graph's pieces the account screens sit on, joined by hand: the common repository
 * over the CMS host of the backend stand-in and the use cases around it.
 */
object AccountGraph {

    /**
     * A getter, so every read returns the application of the test that is running now.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()

    fun repository(): AddressRepository {
        val cms = Retrofit.Builder().baseUrl(app.getString(R.string.host_cms))
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Only CMS calls are made; every service of the remote is built on that host.
        val constructor = CommonRemoteImpl::class.java.constructors.first()
        // Takes the first public constructor and fills each parameter with a Retrofit service
        // built for that parameter's type; every parameter must be a Retrofit interface, or
        // create() throws. The cast is needed because newInstance returns Any.
        val remote = constructor.newInstance(*constructor.parameterTypes.map { cms.create(it) }.toTypedArray())
            as CommonRemoteImpl
        // The preferences file is private and named for these tests, so its stored analytics flags
        // stay within the test application.
        val cache = CommonCacheImpl(
            AnalyticsPreferences(app.getSharedPreferences("account-tests", Context.MODE_PRIVATE), SpidAnalyticsLogger(app))
        )
        return CommonDataRepositoryImpl(CommonDependencies(cache, remote))
    }

    fun countryHeader(repository: AddressRepository) = GetCountryHeaderUseCase(GetLocaleLocalUseCase(repository))

    fun consumer(repository: AddressRepository) = GetConsumerUseCase(GetConsumerLocalUseCase(repository))

    /**
     * The unregister step gets its own country header built through countryHeader(), over the same
     * repository.
     */
    fun resetCachedInfo(repository: AddressRepository) = ResetCachedInfoUseCase(
        repository,
        UnregisterFirebaseNotificationTokenUseCase(
            repository, countryHeader(repository), GetConsumerLocalUseCase(repository),
            DeleteFirebaseNotificationTokenLocalUseCase(repository), GetFirebaseNotificationTokenLocalUseCase(repository),
        ),
        GetCommonDataLocalUseCase(repository),
    )

    /**
     * online(false) installs capabilities with no INTERNET capability at all, so code that checks
     * for that capability treats the device as offline.
     */
    fun online(connected: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities of whichever network is active now; an earlier call is
        // overwritten, not merged.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until the live data holds a value [done] accepts. */
    fun <T> LiveData<T>.settled(done: (T) -> Boolean): T {
        // 250 rounds with a 20 ms sleep each give at least about 5 seconds, plus the idling time,
        // before failing.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the LiveData once per round so that the null check and done() see the same
            // value.
            val value = value
            if (value != null && done(value)) return value
            Thread.sleep(20)
        }
        // Here value is the LiveData's current value again, since the local one exists only inside
        // the loop body; it is included in the IllegalStateException message.
        error("no settled state, last: $value")
    }
}
