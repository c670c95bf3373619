/*
 * Dagger component that injects AnimationFragment and AlternativeLoginFragment and is built by
 * handing an AppComponent to its factory. It uses the same module list as ValidationComponent and
 * WelcomeCarouselComponent, so all three get the same network, repository and view-model bindings.
 */
package app.di11

import app.di15.AppComponent
import com.norvilio.reg.spid35app.fulllogin.ui.AlternativeLoginFragment
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [RepositoryBindingModule::class, RepositoryModule::class, ViewModelModule::class, NetworkModule::class, UtilsModule::class])
interface AnimationLoginComponent {
    @Component.Factory
    interface AnimationLoginComponentFactory {
        fun create(appComponent: AppComponent): AnimationLoginComponent
    }
    fun injectAnimationFragment(animationFragment: AnimationFragment)
    fun injectAlternativeLoginFragment(animationFragment: AlternativeLoginFragment)
}
