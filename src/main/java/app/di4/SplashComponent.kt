/*
 * Declares the splash screen's Dagger component, joining the five modules of this package with
 * bindings exposed by AppComponent, which must be passed to create. Its inject methods fill the
 * splash activity's and fragment's fields.
 */
package app.di4

import app.di15.AppComponent
import com.norvilio.reg.spid35app.splash.SplashActivity
import com.norvilio.reg.spid35app.splash.ui.SplashFragment
import dagger.Component

@Component(
    modules = [
        CacheBindingModule::class,
        CacheModule::class,
        ViewModelBindingModule::class,
        NetworkModule::class,
        AppServicesModule::class
    ],
    dependencies = [AppComponent::class]
)
interface SplashComponent {

    @Component.Factory
    interface SplashComponentFactory{
        fun create(appComponent: AppComponent): SplashComponent
    }

    fun inject(target: SplashActivity)
    fun inject(target: SplashFragment)

}
