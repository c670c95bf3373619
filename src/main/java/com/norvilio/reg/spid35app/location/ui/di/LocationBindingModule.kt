/*
 * Makes PreferencesRepository serve every LocationRepository request, so Dagger must be able to
 * construct PreferencesRepository itself.
 */
package com.norvilio.reg.spid35app.location.ui.di

import dagger.Binds
import dagger.Module
import app.location.LocationRepository
import app.prefs3.PreferencesRepository

@Module
internal abstract class LocationBindingModule {

    @Binds
    abstract fun bindRepository(locationRepository: PreferencesRepository): LocationRepository
}
