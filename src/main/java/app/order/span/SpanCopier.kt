/*
 * Copies four kinds of Android text span into a Compose AnnotatedString.Builder: links, foreground
 * colour, underline, and bold or italic style. Each enum constant pairs a span class with its own
 * copySpan override. A caller can match a span against spanClass and then call that constant's
 * copySpan with the span's start and end in the builder.
 */
package app.order.span

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Copies one kind of Android span into the Compose builder over the same range. Links take the
 * primary colour and keep their URL as a "URL" string annotation.
 */
internal enum class SpanCopier(val spanClass: Class<out Any>) {
    URL(URLSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            val urlSpan = span as URLSpan
            // The tag is the constant's name, so the annotation is stored under "URL" and can be
            // found again by that tag.
            builder.addStringAnnotation(tag = name, annotation = urlSpan.url, start = start, end = end)
            builder.addStyle(SpanStyle(color = context.primaryColor, textDecoration = TextDecoration.Underline), start, end)
        }
    },
    FOREGROUND_COLOR(ForegroundColorSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // Compose's Color(Int) reads the span's colour as a packed ARGB int, so the alpha is
            // kept.
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
        }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    STYLE(StyleSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // Only bold, italic and bold-italic map to a style. Typeface.NORMAL or any other value
            // returns without adding anything to the builder.
            val style = when ((span as StyleSpan).style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> return
            }
            builder.addStyle(style, start, end)
        }
    };

    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext)
}
