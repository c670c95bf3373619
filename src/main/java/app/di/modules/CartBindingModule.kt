/*
 * Binds CartRepository to DefaultBinder, so any CartRepository injection receives the
 * DefaultBinder instance that Dagger constructs.
 */
package app.di.modules

import app.di.bind.DefaultBinder
import dagger.Binds
import dagger.Module
import productdetail.data.CartRepository

@Module
abstract class CartBindingModule {

    @Binds
    abstract fun bindCartRepository(
        binder: DefaultBinder
    ): CartRepository
}
