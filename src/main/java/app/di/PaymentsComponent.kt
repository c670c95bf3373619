/*
 * Builds the Dagger graph for the payments screen on top of AppComponent, combining view-model,
 * provider and lifecycle bindings, and injects them into PaymentsActivity.
 */
package app.di

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [
        ViewModelBindings::class,
        ProvidersModule::class,
        LifecycleBindingModule::class,
    ],
)
interface PaymentsComponent {
    fun inject(paymentsActivity: PaymentsActivity)

    @Component.Factory
    interface Factory {
        // Callers must pass the AppComponent instance, and only the bindings it exposes are
        // visible to this graph.
        fun create(appComponent: AppComponent): PaymentsComponent
    }
}
