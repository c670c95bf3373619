/*
 * Turns string resources, with or without format arguments, into styled Spanned text by parsing
 * them as HTML in legacy mode.
 */
package app.extensions

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes

fun Resources.getHtmlString(@StringRes id: Int): Spanned = getString(id).toHtmlSpanned()

fun Resources.getHtmlStringWithArgs(@StringRes id: Int, vararg formatArgs: Any?): Spanned =
    getString(id, *formatArgs).toHtmlSpanned()

fun String.toHtmlSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
