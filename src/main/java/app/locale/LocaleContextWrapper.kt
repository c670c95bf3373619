/*
 * Produces a context whose resources resolve against a chosen locale, and logs whether a context's
 * primary locale shares a country with a given one.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale
import logging.Logger as Logger2

/**
 * [LocaleContextWrapper]
 * Creates contexts whose resources configuration uses a given locale
 */
internal class LocaleContextWrapper protected constructor() :
    ContextWrapper(null) {
    companion object {
        fun wrapContext(context: Context, localeToSwitchTo: Locale): Context {
            // Copies the configuration first so the source context's own configuration is left
            // unmodified; only the returned context sees the new locale.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(localeToSwitchTo)
            val localizedContext = context.createConfigurationContext(configuration)
            return localizedContext
        }

        internal fun logLocaleChange(context: Context, locale: Locale) {
            // Compares only countries, so locales that differ just in language are logged as
            // changed.
            val applicationLocale = context.resources.configuration.locales[0]
            if (applicationLocale.country == locale.country) {
                Logger2.info("the resources configuration is changed ${locale.displayCountry}")
            } else {
                Logger2.info("the resources configuration is not changed ")
            }
        }
    }
}
