package app.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources2.ColorResources

/**
 * Utility interface for styling text using SpannableStringBuilder.
 *
 * It provides helper functions to:
 * - Append text with bold and colored segments.
 * - Highlight ranges of text with custom color, font size and bold.
 */
interface SpanStyler {

    /**
 * Creates a SpannableStringBuilder with a prefix followed by a bold, colored portion of the text.
 *
 * @param context The context used to access color resources.
 * @param prefixResId The string resource ID for the prefix text.
 * @param endWithColor The second part of the text to be bolded and colored.
 * @param addSpace If true, adds a space between the prefix and the highlighted text.
 * @return A SpannableStringBuilder containing the prefix and bold, colored text.
 */
fun appendHighlightedText(
    context: Context,
    @StringRes prefixResId: Int,
    endWithColor: String,
    addSpace: Boolean
): Spannable {

    // The optional space is part of the prefix, so the highlighted text starts one character later
    // and every span offset below includes it.
    val prefix = if (addSpace) {
        context.getString(prefixResId) + " "
    } else {
        context.getString(prefixResId)
    }

    return SpannableStringBuilder()
        .append(prefix) // Add prefix with optional spacing
        .also { builder ->
            // Append the second part and bold it
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The builder holds only the prefix here, so start equals prefix.length. For prefix
            // "Total: " (7 chars) and "5", every span covers [7, 8).
            val start = builder.length
            builder.append(endWithColor)
            // INCLUSIVE_EXCLUSIVE lets text later inserted at the range start become bold too; the
            // spans below use EXCLUSIVE_EXCLUSIVE and do not grow.
            builder.setSpan(
                boldSpan,
                start,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Apply custom color to the appended segment
            val color: Int = ContextCompat.getColor(context, ColorResources.dark_cherry)
            builder.setSpan(
                ForegroundColorSpan(color),
                prefix.length,
                prefix.length + endWithColor.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply bold style to the appended segment
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                prefix.length,
                prefix.length + endWithColor.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Highlights a range of text with a specific color, size and bold using SpannableStringBuilder.
 *
 * @param context The context used to access color resources.
 * @param start The start index of the range to highlight.
 * @param length The number of characters to highlight.
 * @param textSize The absolute text size in pixels.
 * @param baseText The text to style.
 * @return A SpannableStringBuilder with the highlighted range.
 */
fun highlightRange(context: Context,
                   start: Int,
                   length: Int,
                   textSize: Int,
                   baseText: String
): Spannable {

    // start and start + length must lie within baseText or setSpan throws
    // IndexOutOfBoundsException; all three spans share that range, and textSize is in pixels.
    return SpannableStringBuilder(baseText).apply {

        // Set text color for the range
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.dark_cherry)),
            start,
            start + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set bold style for the range
        setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set absolute text size for the range
        setSpan(
            AbsoluteSizeSpan(textSize),
            start,
            start + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
}
