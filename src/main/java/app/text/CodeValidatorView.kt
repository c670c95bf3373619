package app.text

import android.view.ViewGroup

/**
 * The code-entry view that a CodeVerifier drives.
 */
interface CodeValidatorView {
    fun showError(message: String?)

    fun setupView(errorGroup: ViewGroup?)
}
