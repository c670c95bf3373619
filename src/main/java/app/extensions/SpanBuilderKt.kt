/*
 * Builds one styled text from an array of pieces joined by single spaces, where pieces at odd
 * indices become clickable. Every piece also gets a text appearance: even indices use
 * firstSpanStyle and odd ones use clickableSpanStyle.
 */
package app.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View

fun buildClickableSpans(
    context: Context,
    spanStrings: Array<String>,
    onFirstSpanClicked: () -> Unit,
    onSecondSpanClicked: () -> Unit,
    firstSpanStyle: Int,
    clickableSpanStyle: Int
): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder()

    spanStrings.forEachIndexed { index, it ->
        spannableStringBuilder.append(it)

        if (index % 2 == 1) {
            // The range length - it.length up to length covers exactly the piece just appended.
            // The separating space is added only after both spans are set, so it is never styled
            // or clickable.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Index 1 calls onFirstSpanClicked, and any later odd index, such as 3 or
                        // 5, calls onSecondSpanClicked.
                        val clickeableAction = if (index == 1) {
                            onFirstSpanClicked
                        } else {
                            onSecondSpanClicked
                        }
                        clickeableAction()
                    }
                },
                spannableStringBuilder.length - it.length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        spannableStringBuilder.setSpan(
            TextAppearanceSpan(
                context,
                if (index % 2 == 0) firstSpanStyle else clickableSpanStyle
            ),
            spannableStringBuilder.length - it.length,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The last piece gets no trailing space.
        if (index != spanStrings.size - 1) spannableStringBuilder.append(" ")
    }
    return spannableStringBuilder
}
