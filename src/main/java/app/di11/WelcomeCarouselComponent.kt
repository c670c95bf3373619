/*
 * Dagger component whose only job is injecting WelcomeCarouselFragment. Callers create it from an
 * AppComponent through WelcomeCarouselComponentFactory, then pass the fragment to
 * injectWelcomeCarouselFragment to fill its injected fields.
 */
package app.di11

import app.di15.AppComponent
import com.norvilio.reg.spid35app.fulllogin.ui.WelcomeCarouselFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [RepositoryBindingModule::class, RepositoryModule::class, ViewModelModule::class, NetworkModule::class, UtilsModule::class])
interface WelcomeCarouselComponent {
    @Component.Factory
    interface WelcomeCarouselComponentFactory {
        fun create(appComponent: AppComponent): WelcomeCarouselComponent
    }
    fun injectWelcomeCarouselFragment(animationFragment: WelcomeCarouselFragment)
}
