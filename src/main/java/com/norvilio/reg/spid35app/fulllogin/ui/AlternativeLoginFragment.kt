package com.norvilio.reg.spid35app.fulllogin.ui

import analytics.SpidAnalyticsLogger
import androidx.lifecycle.ViewModelProvider
import app.cart4.CartManager
import app.user.DocumentTypeShortener
import app.version.VersionValidator
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import javax.inject.Inject

/**
 * The alternative login screen of the login graph (AnimationLoginComponent injects it). Only its
 * injected members are written: no flow of this build opens it yet.
 */
class AlternativeLoginFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var stringProvider: VersionValidator

    @Inject
    lateinit var documentTypeAcronymUseCase: DocumentTypeShortener

    @Inject
    lateinit var commonCart: CartManager
}
