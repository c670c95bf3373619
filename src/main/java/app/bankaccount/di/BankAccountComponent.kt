package app.bankaccount.di

import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import app.di15.AppComponent
import dagger.Component

/**
 * Dagger component for bank account screen.
 */
@Component(dependencies = [AppComponent::class], modules = [BindingModule::class, BankAccountModule::class])
interface BankAccountComponent {

    /**
     * Injects component into [BankAccountActivity] UI.
     *
     * @param activity receiver activity
     */
    fun inject(activity: BankAccountActivity)

    /**
     * Dagger component factory.
     */
    @Component.Factory
    interface ComponentFactory {

        /**
         * Creates [BankAccountComponent].
         *
         * @param appComponent dependency to be used
         * @return a new instance of component
         */
        fun create(appComponent: AppComponent): BankAccountComponent
    }
}
