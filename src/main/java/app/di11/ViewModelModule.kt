/*
 * Declares which concrete view models are bound to the ViewModel type and routes
 * ViewModelProvider.Factory requests to ViewModelFactory. The @Binds methods are abstract, so
 * nothing is built here. Dagger reads only each method's parameter type and return type, not the
 * method or parameter names, and every parameter type must itself be obtainable from the graph.
 */
package app.di11

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login2.AlternativeLoginViewModel
import app.login2.AnimationViewModel
import app.login2.WelcomeCarouselViewModel
import app.login2.WelcomeEventsViewModel
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module
import fulllogin.viewmodel.CodeValidationViewModel
import fulllogin.viewmodel.LocationPermissionViewModel

@Module
abstract class ViewModelModule {
    @Binds
    abstract fun bindSignUpViewModel(signUpViewModel: AnimationViewModel): ViewModel

    @Binds
    abstract fun bindPasswordViewModel(passwordViewModel: WelcomeCarouselViewModel): ViewModel

    @Binds
    abstract fun bindCarouselViewModel(carouselViewModel: CodeValidationViewModel): ViewModel

    @Binds
    abstract fun bindLoginViewModel(loginViewModel: AlternativeLoginViewModel): ViewModel

    @Binds
    abstract fun bindValidationViewModel(validationViewModel: LocationPermissionViewModel): ViewModel

    @Binds
    abstract fun bindLocationViewModel(locationViewModel: WelcomeEventsViewModel): ViewModel

    /**
     * ViewModelFactory is the instance handed out wherever ViewModelProvider.Factory is requested.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
