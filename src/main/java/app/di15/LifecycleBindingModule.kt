/*
 * Exposes OrderStatusViewModel wherever an unqualified ViewModel is injected, through a Dagger
 * @Binds alias.
 */
package app.di15

import androidx.lifecycle.ViewModel
import ui.orderstatus.OrderStatusViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class LifecycleBindingModule {
    @Binds
    abstract fun bindStoreOwner(viewModel: OrderStatusViewModel): ViewModel
}
