/*
 * Defines the Dagger graph that fills the @Inject members of the account fragments. It combines
 * AccountModule, ViewModelModule, NetworkModule and AppModule, with AppComponent as a component
 * dependency. Because of that dependency, only AppComponent's provision methods, such as any
 * Context the modules need, reach these modules. A caller first gets an instance from
 * Factory.create, passing a built AppComponent. It then calls the matching inject method for each
 * fragment before the fragment reads its injected fields.
 */
package account.di

import com.norvilio.reg.spid35app.account.ui.AccountFragment
import com.norvilio.reg.spid35app.account.ui.AppRateFragment
import com.norvilio.reg.spid35app.account.ui.ChangePasswordFragment
import com.norvilio.reg.spid35app.account.ui.CodeRevalidationFragment
import com.norvilio.reg.spid35app.account.ui.ComplaintsBookFragment
import com.norvilio.reg.spid35app.account.ui.ContestsFragment
import com.norvilio.reg.spid35app.account.ui.DeleteAccountConfirmationFragment
import com.norvilio.reg.spid35app.account.ui.DeleteAccountFragment
import com.norvilio.reg.spid35app.account.ui.EditMyDataFragment
import com.norvilio.reg.spid35app.account.ui.FrequentQuestionsFragment
import com.norvilio.reg.spid35app.account.ui.HelpCenterFragment
import com.norvilio.reg.spid35app.account.ui.HelpFragment
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment
import com.norvilio.reg.spid35app.account.ui.LegalFragment
import com.norvilio.reg.spid35app.account.ui.SettingsFragment

import dagger.Component

import app.di15.AppComponent

/**
 * The component carries no scope annotation, so the bindings it owns are unscoped and built anew
 * for each injection, while objects supplied by AppComponent keep whatever lifetime AppComponent
 * gives them.
 */
@Component(
    modules = [
        AccountModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        AppModule::class
    ],
    dependencies = [
        AppComponent::class
    ]
)
interface AccountComponent {

    /**
     * Members injection matches the exact parameter type, so a fragment class without its own
     * method here cannot be injected by this component.
     */
    fun injectLegalFragment(fragment: LegalFragment)

    fun injectEditMyDataFragment(fragment: EditMyDataFragment)

    fun injectDeleteAccountConfirmationFragment(fragment: DeleteAccountConfirmationFragment)

    fun injectSettingsFragment(fragment: SettingsFragment)

    fun injectContestsFragment(fragment: ContestsFragment)

    fun injectHelpCenterFragment(fragment: HelpCenterFragment)

    fun injectAppRateFragment(fragment: AppRateFragment)

    fun injectCodeRevalidationFragment(fragment: CodeRevalidationFragment)

    fun injectComplaintsBookFragment(fragment: ComplaintsBookFragment)

    fun injectAccountFragment(fragment: AccountFragment)

    fun injectFrequentQuestionsFragment(fragment: FrequentQuestionsFragment)

    fun injectHelpFragment(fragment: HelpFragment)

    fun injectChangePasswordFragment(fragment: ChangePasswordFragment)

    fun injectDeleteAccountFragment(fragment: DeleteAccountFragment)

    fun injectInformSuggestionsFragment(fragment: InformSuggestionsFragment)

    @Component.Factory
    interface Factory {

        /** Returns new [AccountComponent] instance */
        fun create(
            appComponent: AppComponent
        ): AccountComponent
    }

}
