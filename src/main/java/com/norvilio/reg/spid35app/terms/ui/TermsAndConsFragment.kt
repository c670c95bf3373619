/*
 * Shows the terms, privacy or contact text in its activity, using the text from the activity's
 * intent when there is some and otherwise asking the TermsAndCondsViewModel to load it.
 * onViewCreated injects the analytics config and view-model factory, binds the views, sets the
 * title from the requested type and starts observing state. render maps each state to the progress
 * bar, the content, a fallback message or finishing the activity. Both paths go through
 * showContent, which turns HTML into the displayed text and an optional document link.
 */
package com.norvilio.reg.spid35app.terms.ui

import analytics.SpidAnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bridge.TermsAndCondsIntent
import app.bridge.TermsAndCondsState
import app.bridge.TermsAndCondsViewModel
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.terms.di.DaggerTermsComponent

/**
 * The text of TermsAndConsActivity. A caller that already holds the text passes it
 * (`termsAndConditionsContent`, optional `termsAndConditionsDocument` link); otherwise the block of
 * the requested type is loaded from `v1/cms/faq-policy-terms`.
 */
class TermsAndConsFragment : Fragment() {

    lateinit var config: SpidAnalyticsLogger

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is lazy because viewModelFactory is set only by the injection in onViewCreated; reading
     * viewModel any earlier would touch an unset lateinit.
     */
    private val viewModel: TermsAndCondsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TermsAndCondsViewModel::class.java]
    }

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var documentView: TextView
    private lateinit var progress: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_terms_and_cons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application context must implement CoreComponentProvider; its component becomes the
        // parent graph of the terms component.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        // Injection has to come before anything below uses config or viewModel.
        DaggerTermsComponent.factory().create(coreComponent).inject(this)

        titleView = view.findViewById(R.id.tvTermsTitle)
        contentView = view.findViewById(R.id.tvTermsContent)
        documentView = view.findViewById(R.id.tvTermsDocument)
        progress = view.findViewById(R.id.pbTerms)
        view.findViewById<View>(R.id.ibTermsBack).setOnClickListener {
            viewModel.handleIntent(TermsAndCondsIntent.Dismiss)
        }

        val extras = requireActivity().intent
        // A missing type becomes the empty string, which falls through to the contact title below.
        val termsType = extras.getStringExtra(EXTRA_TERMS_OR_PRIVACY).orEmpty()
        titleView.text = getString(
            when (termsType) {
                "privacy" -> R.string.terms_title_privacy
                "terms" -> R.string.terms_title_terms
                else -> R.string.terms_title_contact
            }
        )
        config.logScreenView(titleView.text.toString(), javaClass.simpleName)

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::render)
        val content = extras.getStringExtra(EXTRA_CONTENT)
        // Example: with no termsAndConditionsContent extra, or an empty one, the text of that type
        // is loaded through the view model; with "<p>Hi</p>" it is shown at once and no load
        // starts.
        if (content.isNullOrEmpty()) {
            viewModel.handleIntent(TermsAndCondsIntent.LoadTerms(termsType))
        } else {
            showContent(content, extras.getStringExtra(EXTRA_DOCUMENT))
        }
    }

    private fun render(state: TermsAndCondsState) {
        // The bar shows only while loading; every other state hides it.
        progress.isVisible = state is TermsAndCondsState.Loading
        when (state) {
            is TermsAndCondsState.Resolved.Success ->
                showContent(state.content.body.orEmpty(), state.content.attachmentFile)
            is TermsAndCondsState.Resolved.Error, is TermsAndCondsState.Idle ->
                contentView.text = getString(R.string.terms_unavailable)
            is TermsAndCondsState.Dismissed -> requireActivity().finish()
            is TermsAndCondsState.Loading -> Unit
        }
    }

    private fun showContent(html: String, document: String?) {
        contentView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The link row appears only for a non-empty document; a click opens it with whatever app
        // handles ACTION_VIEW for that URI.
        documentView.isVisible = !document.isNullOrEmpty()
        documentView.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(document)))
        }
    }

    companion object {
        const val EXTRA_TERMS_OR_PRIVACY = "com.norvilio.reg.spid35app.extra.termsOrPrivacy"
        const val EXTRA_CONTENT = "termsAndConditionsContent"
        const val EXTRA_DOCUMENT = "termsAndConditionsDocument"
    }
}
