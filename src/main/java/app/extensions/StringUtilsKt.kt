/*
 * String helpers for capitalizing, shaping RUT numbers, parsing HTML, and highlighting
 * star-delimited text as a Compose AnnotatedString or an Android Spannable, plus reading and
 * rewriting ISO-like date-time strings. getTimeZoneForIso maps a country's ISO3 code to a
 * time-zone ID, and toLocalizedIsoDateTime uses that ID to re-express a timestamp in that zone.
 * getTimeOfDay runs its input through normalizeIsoDateTime before slicing out the hour and minute.
 */
package app.extensions

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.config.CountryConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.Logger as Logger2

/**
 * Convierte la primera letra de una cadena a mayúscula.
 * Si la cadena está vacía, la devuelve sin cambios.
 *
 * @return La cadena con la primera letra en mayúscula.
 */
fun String.capitalize(): String {
    // Upper-cases with Locale.ROOT, so the result does not depend on the device language.
    return if (this.isNotEmpty()) {
        this.substring(0, 1).uppercase(Locale.ROOT) + this.substring(1, this.length)
    } else this
}

fun String.formatRutNumber(): String {
    val number = substringBefore("-")
    val digits = number.split(".")
    val digitsCount = minOf(3, digits.size)
    return buildString {
        for (i in 0 until digitsCount) {
            append(digits[i])
            if (i + 1 < digitsCount) append(".")
        }
    }
}

fun String.toRutKey(): String {
    // Only the exact text "RUT" is remapped, and any other key passes through.
    return if (this == "RUT") "rutCHL" else this
}

fun String.parseHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/**
 * Colombia and Peru share one zone, and Argentina and Brazil share another. Every other code,
 * including an unknown one, falls back to America/Santiago.
 */
fun getTimeZoneForIso(iso: String): String {
    return when (iso) {
        CountryConfig.Colombia.iso3,
        CountryConfig.Peru.iso3,
            -> "America/Bogota"

        CountryConfig.Argentina.iso3,
        CountryConfig.Brazil.iso3,
            -> "America/Buenos_Aires"

        else -> "America/Santiago"
    }
}

@Composable
fun String.buildHighlightedText(hightlightTextStyle: SpanStyle) =
    AnnotatedString.Builder().apply {
        // Splitting on '*' puts highlighted parts at odd indices, so "a *b* c" gives "a ", a
        // styled "b" and " c". With fewer than two stars, the text is appended as it is, stars
        // included.
        val starIndicesCount = this@buildHighlightedText.count { it == '*' }
        if (starIndicesCount > 1) {
            this@buildHighlightedText.split("*").forEachIndexed { index, s ->
                if (index % 2 == 1) {
                    withStyle(hightlightTextStyle) { append(s) }
                } else {
                    append(s)
                }
            }
        } else {
            append(this@buildHighlightedText)
        }
    }.toAnnotatedString()


fun String.buildHighlightedSpannable(context: Context, textAppearance: Int): Spannable =
    SpannableStringBuilder().apply {
        // Uses the same star rule as buildHighlightedText, but each highlighted part gets a
        // TextAppearanceSpan over its whole length.
        val starIndicesCount = this@buildHighlightedSpannable.count { it == '*' }
        if (starIndicesCount > 1) {
            this@buildHighlightedSpannable.split("*").forEachIndexed { index, s ->
                if (index % 2 == 1) {
                    val spannableString = SpannableString(s)
                    spannableString.setSpan(
                        TextAppearanceSpan(context, textAppearance),
                        0,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(spannableString)
                } else {
                    append(s)
                }
            }
        } else {
            append(this@buildHighlightedSpannable)
        }
    }


/**
 * Agrega "-01" al final de la cadena si no termina con ese sufijo.
 *
 * @return La cadena con "-01" añadido al final, si es necesario.
 */
fun String.appendFirstDay(): String {
    // Checks only the last three characters, so text ending in "-05" gains "-01", and empty text
    // becomes "-01".
    return if (this.takeLast(3) != "-01") {
        "$this-01"
    } else this
}

fun String.extractDatePart(): String? {
    return try {
        // Returns the first ten characters, the yyyy-MM-dd part of an ISO timestamp. Shorter
        // strings throw, and the result is then null.
        this.substring(startIndex = 0, endIndex = 10)
    } catch (e: Exception) {
        Logger2.d(e)
        null
    }
}

fun String.parseDateTime(): Date? {
    // Parsing stops after the seconds, so trailing milliseconds or an offset are ignored. Input
    // that cannot be parsed throws ParseException rather than giving null.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(this)
}

/**
 * Removes the last ':' of the string (e.g. in the time zone offset) and formats it again
 * as a datetime without time zone.
 * */
fun String.normalizeIsoDateTime(): String {
    // Removing the last colon turns an offset such as "-03:00" into "-0300". Parsing then ignores
    // everything after the seconds, and the same format both reads and writes in the default zone,
    // so the wall-clock fields stay the same.
    val localeIndex = this.lastIndexOf(":")
    val result = removeRange(localeIndex, localeIndex + 1)

    val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val date = iso8601Format.parse(result)!!
    return iso8601Format.format(date)
}

/**
 * Convert Pacient time zone datetime strings to UserTimeZone
 * */
fun String.toLocalizedIsoDateTime(locale: Locale): String {
    // The zone chosen from the locale's ISO3 country is used for both parsing and formatting. So
    // "...T10:00:00.000Z" becomes "...T05:00:00.000-05:00" for America/Bogota.
    val userTimeZone = getTimeZoneForIso(locale.isO3Country)
    val timeZone = TimeZone.getTimeZone(userTimeZone)
    val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", locale).apply {
        this.timeZone = timeZone
    }

    val date = iso8601Format.parse(this)!!
    return iso8601Format.format(date)
}

fun getTimeHourMinute(dateTime: String?): String {
    // Takes the first five characters after "T", the HH:mm part. A null input, or fewer than five
    // characters, gives an empty string. Without a "T", substringAfter keeps the whole string.
    if (dateTime != null) {
        val time = dateTime.substringAfter("T")
        if (time.length >= 5) {
            return time.substring(0, 5)
        }
    }
    return ""
}

fun getTimeOfDay(dateTime: String?): String {
    if (dateTime != null) {
        // Unlike getTimeHourMinute, this passes the value through normalizeIsoDateTime first,
        // which throws on input it cannot parse.
        val dateTime = dateTime.normalizeIsoDateTime()
        val time = dateTime.substringAfter("T")
        if (time.length >= 5) {
            return time.substring(0, 5)
        }
    }
    return ""
}

fun String.removeAccents(): String {
    // Replaces only lowercase vowels with an acute accent. Uppercase ones and other marks such as
    // ñ or ü are kept.
    return this
        .replace("á", "a")
        .replace("é", "e")
        .replace("í", "i")
        .replace("ó", "o")
        .replace("ú", "u")
}
