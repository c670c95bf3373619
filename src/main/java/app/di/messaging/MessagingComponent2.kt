/*
 * Dagger component that injects SpidFirebaseMessagingService. Its factory takes an AppComponent,
 * whose exposed bindings, together with ServiceModule, supply what the service needs.
 */
package app.di.messaging

import app.di15.AppComponent
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import dagger.Component

@Component(
    modules = [ServiceModule::class],
    dependencies = [AppComponent::class]
)
interface MessagingComponent2 {
    fun inject(service: SpidFirebaseMessagingService)
    @Component.Factory
    interface MessagingComponentFactory {
        fun create(component: AppComponent): MessagingComponent2
    }
}
