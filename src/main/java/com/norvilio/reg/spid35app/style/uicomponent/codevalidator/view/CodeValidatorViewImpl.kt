/*
 * A ConstraintLayout for typing a verification code that serves as the CodeValidatorView for a
 * CodeVerifierImpl it creates with itself. setupView must be called first: it stores an optional
 * group to animate, inflates the layout and attaches the text watcher, and before that the
 * non-null casts of etCode throw. Each edit sends the whole text to submitCode and clears any
 * shown error, while the presenter can call showError to switch the field to its error color and
 * background and show a message. The hasError flag ties the two together so that the normal style
 * is restored only after an error was set.
 */
package com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.text.CodeValidatorView
import app.verification.presenter.CodeVerifier
import app.verification.presenter.CodeVerifierImpl
import codecallback.CodeListener

class CodeValidatorViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
)
    : ConstraintLayout(context,attrs,defStyle),CodeValidatorView {

    // When null, error changes appear without a transition.
    private var errorGroup: ViewGroup? = null
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    private var hasError = false

    // Passing this lets the presenter call showError on this view.
    private val presenter : CodeVerifier = CodeVerifierImpl(this)


    private fun setupTextWatcher() {
        (findCachedView(ViewIds.etCode) as AppCompatEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs after every change, including clearCode's clear, so clearing non-empty text
            // sends an empty code to the presenter.
            override fun afterTextChanged(editable: Editable) {
                presenter.submitCode(editable.toString())
                if (hasError) {
                    clearError()
                }
            }
        })
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)
            ?.also { viewCache[id] = it }
    }

    fun clearCode() {
        (findCachedView(ViewIds.etCode) as AppCompatEditText).text?.clear()
        // Hides the message even when no error flag was set.
        clearError()
    }

    fun clearError() {
        // The transition starts before the changes below so that the visibility and style changes
        // are animated.
        errorGroup?.let { TransitionManager.beginDelayedTransition(it) }

        // The normal color and focused background are applied only when leaving an error, and the
        // message is hidden in every case.
        if (hasError) {
            hasError = false

            (findCachedView(ViewIds.etCode) as AppCompatEditText).setTextColor(
                ContextCompat.getColor(context, ColorResources.secondary)
            )
            (findCachedView(ViewIds.etCode) as AppCompatEditText).setBackground(
                ContextCompat.getDrawable(context, DrawableIds.shape_btn_code_validator_focused)
            )
        }

        (findCachedView(ViewIds.tvErrorMessage) as AppCompatTextView).visibility = View.GONE
    }

    override fun showError(message: String?) {
        errorGroup?.let { TransitionManager.beginDelayedTransition(it) }

        // Set first so the next edit or clearError knows to restore the normal style.
        hasError = true

        (findCachedView(ViewIds.etCode) as AppCompatEditText).setTextColor(
            ContextCompat.getColor(context, ColorResources.alert_error)
        )
        (findCachedView(ViewIds.etCode) as AppCompatEditText).setBackground(
            ContextCompat.getDrawable(context, DrawableIds.shape_btn_code_validator_error)
        )

        (findCachedView(ViewIds.tvErrorMessage) as AppCompatTextView).visibility = View.VISIBLE
        // A null message keeps whatever text the error view showed before.
        if (message != null) {
            (findCachedView(ViewIds.tvErrorMessage) as AppCompatTextView).text = message
        }
    }

    fun setCallback(codeValidatorCallback: CodeListener) {
        presenter.setListener(codeValidatorCallback)
    }

    override fun setupView(errorGroup: ViewGroup?) {
        this.errorGroup = errorGroup
        // Inflation must come before setupTextWatcher, which looks up etCode among the inflated
        // children.
        inflate(context, LayoutIds.layout_code_validator,this)
        setupTextWatcher()
    }
}
