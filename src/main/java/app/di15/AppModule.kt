/*
 * Supplies the Android basics: the Application serves as the singleton Context, and
 * SharedPreferences are fetched from PreferencesProvider for that Context.
 */
package app.di15

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PreferencesProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * Unscoped, so every injection calls getPreferences again.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        val preferencesProvider = PreferencesProvider
        return preferencesProvider.getPreferences(context)
    }
}
