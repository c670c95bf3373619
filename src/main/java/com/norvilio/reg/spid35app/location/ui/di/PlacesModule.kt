/*
 * Provides the Places SDK client plus a few other objects for the location screens.
 * providePlacesClient decodes the Base64 key from the native library and initializes Places with
 * the locale from provideLocale. Only then does it create the client, because the SDK requires
 * initialization first. provideLocale reads a JSON-serialized Locale from encrypted preferences
 * and falls back to a fixed country locale.
 */
package com.norvilio.reg.spid35app.location.ui.di

import analytics.SpidAnalyticsLogger
import android.content.Context
import android.util.Base64
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.reflect.TypeToken
import app.config.CountryConfig
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import java.util.Locale
import app.json.JsonUtils
import logging.Logger

@Module
abstract class PlacesModule {
    @Module
    companion object {
        /**
         * Subclassing TypeToken keeps Locale as the runtime generic type that fromJson needs.
         */
        private class LocaleTypeToken : TypeToken<Locale>()

        @JvmStatic
        @Provides
        fun providePlacesClient(context: Context): PlacesClient {
            val decodedKey = Base64.decode(
                GooglePlacesApiKey.getNativeKeyGooglePlaces(),
                Base64.DEFAULT
            ).toString(Charsets.UTF_8)

            Places.initialize(
                context,
                decodedKey,
                provideLocale(context)
            )

            /**
             * provideLocale runs again here, so the preferences are read a second time instead of
             * reusing the value passed to initialize.
             */
            Logger.log("Locale: ${provideLocale(context)}")

            return Places.createClient(context)
        }

        @JvmStatic
        @Provides
        fun provideSerializer(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

        @JvmStatic
        @Provides
        fun provideLocationConfig(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideLocale(context: Context): Locale {
            val encryptedPreferences = getOrMigrateEncryptedPreferences(
                getCachedPreferences(),
                context
            )

            val localeJson = encryptedPreferences?.getString(
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedLocaleKey",
                ""
            )

            // A null preferences object and a missing or empty stored string both take the
            // fallback branch.
            val locale: Locale = if (localeJson?.isNotEmpty() == true) {
                JsonUtils.fromJson<Locale>(
                    localeJson,
                    LocaleTypeToken().type
                )
            } else {
                CountryConfig.ColombiaAlt.locale
            }

            return locale
        }
    }
}
