package app.order.span

import android.text.Spannable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Spans of a class that no SpanCopier handles are dropped, and only their text remains.
 */
fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    // Create the builder with the initial text
    val builder = AnnotatedString.Builder(toString())

    // Create a data class to hold context data for the current scope
    val copierContext = CopierContext(primaryColor)

    // Iterate over each of the span copiers.  For each of those iterate over the spans in
    // the spannable that match that class type and perform the given copier action
    SpanCopier.values().forEach { copier ->
        getSpans(0, length, copier.spanClass).forEach { span ->
            val spanStart = getSpanStart(span)
            val spanEnd = getSpanEnd(span)
            // Offsets carry over unchanged because the builder holds the same text.
            copier.copySpan(span, spanStart, spanEnd, builder, copierContext)
        }
    }
    return builder.toAnnotatedString()
}
