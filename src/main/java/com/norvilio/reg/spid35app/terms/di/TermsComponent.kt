package com.norvilio.reg.spid35app.terms.di

import app.di15.AppComponent
import com.norvilio.reg.spid35app.terms.ui.TermsAndConsFragment
import dagger.Component

/**
 * Graph of the terms screen: its view model (TermsAndCondsViewModel over
 * TermsAndConditionsProcessor) and the analytics logger, on top of the application graph.
 */
@Component(dependencies = [AppComponent::class])
interface TermsComponent {

    fun inject(fragment: TermsAndConsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): TermsComponent
    }
}
