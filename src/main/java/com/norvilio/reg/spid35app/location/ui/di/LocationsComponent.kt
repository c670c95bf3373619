/*
 * Dagger component for the location screens, with one member-injection method per fragment. It
 * uses the same five modules and AppComponent dependency as CompleteMyDataComponent. A caller
 * creates it through Factory.create with the app's AppComponent and then calls the inject method
 * that matches its fragment.
 */
package com.norvilio.reg.spid35app.location.ui.di

import com.norvilio.reg.spid35app.location.ui.BeachDeliveryFragment
import com.norvilio.reg.spid35app.location.ui.ConfirmLocationFragment
import com.norvilio.reg.spid35app.location.ui.LocationsAccountFragment
import com.norvilio.reg.spid35app.location.ui.LocationsFragment
import com.norvilio.reg.spid35app.location.ui.SearchLocationFragment
import dagger.Component
import app.di15.AppComponent

@Component(
    modules = [
        LocationBindingModule::class,
        FactoryModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        PlacesModule::class
    ],
    dependencies = [AppComponent::class]
)
/**
 * Internal, so only code in the same module can create or use it.
 */
internal interface LocationsComponent {

    fun injectBeachDelivery(fragment: BeachDeliveryFragment)

    fun injectLocationsAccount(fragment: LocationsAccountFragment)

    fun injectSearchLocation(fragment: SearchLocationFragment)

    fun injectLocations(fragment: LocationsFragment)

    fun injectConfirmLocation(fragment: ConfirmLocationFragment)

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent
        ): LocationsComponent
    }
}
