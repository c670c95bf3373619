/*
 * Dagger component that injects the product detail activity and fragment. It combines the cart,
 * view model, API and app modules with objects exposed by AppComponent. Instances are created only
 * through ComponentFactory, which takes the AppComponent.
 */
package app.di.modules

import app.di15.AppComponent
import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [
        CartBindingModule::class,
        CartProvidersModule::class,
        ViewModelBindingModule::class,
        ApiServiceModule::class,
        AppModule::class
    ]
)
interface ProductDetailComponent2 {

    fun injectActivity(
        activity: ProductDetailComponentActivity
    )

    fun injectFragment(
        fragment: ProductDetailFragment
    )

    /**
     * The caller must pass the AppComponent named in dependencies; only the provision methods that
     * AppComponent exposes are visible here.
     */
    @Component.Factory
    interface ComponentFactory {
        fun create(
            appComponent: AppComponent
        ): ProductDetailComponent2
    }
}
