package app.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.Logger as Logger2

/**
 * Formatea la fecha del objeto Date según un patrón proporcionado o un formato por defecto.
 * Si el patrón proporcionado es nulo, utiliza el formato "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" por defecto.
 *
 * @param pattern El patrón opcional para el formato de la fecha.
 * @return La representación en forma de cadena de la fecha según el patrón especificado.
 */
fun Date.formatDate(pattern: String? = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): String {
    // An explicit null also falls back to the default pattern. 'Z' is quoted, so it prints as a
    // literal letter; with that pattern the fields are written in UTC.
    val dateFormat = pattern?.let { SimpleDateFormat(it) } ?: SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )
    if (dateFormat.toPattern() == "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}

fun String.isAfterTomorrow(): Boolean {
    val test = Calendar.getInstance()
    val today = Calendar.getInstance()
    return try {
        val formattedTest = parseDate()
        // Year and DAY_OF_YEAR are compared against tomorrow. The result is true from the day
        // after tomorrow onward.
        return if (formattedTest != null) {
            test.time = formattedTest
            today.add(Calendar.DAY_OF_YEAR, 1)
            test.get(Calendar.YEAR) > today.get(Calendar.YEAR) || (test.get(Calendar.YEAR) == today.get(Calendar.YEAR) && test.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR))
        } else false
    } catch (e: Exception) {
        Logger2.d(e)
        false
    }
}

fun Calendar.isAdult(currentCalendar: Calendar): Boolean {
    val years = currentCalendar.get(Calendar.YEAR) - this.get(Calendar.YEAR)
    val months = currentCalendar.get(Calendar.MONTH) - this.get(Calendar.MONTH)
    val days = currentCalendar.get(Calendar.DAY_OF_MONTH) - this.get(Calendar.DAY_OF_MONTH)

    // A birthday later in the year has not been reached yet. For example, birth 5/20 checked on
    // 5/19 gives months 0 and days -1, so one year is taken off.
    val actualAge = if (months < 0 || months == 0 && days < 0) {
        years - 1
    } else {
        years
    }

    return actualAge >= 18
}

fun String.isToday(): Boolean {
    val test = Calendar.getInstance()
    val today = Calendar.getInstance()
    return try {
        val formattedTest = parseDate()
        return if (formattedTest != null) {
            test.time = formattedTest
            test.get(Calendar.YEAR) == today.get(Calendar.YEAR) && test.get(Calendar.MONTH) == today.get(
                Calendar.MONTH
            ) && test.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        } else false
    } catch (e: Exception) {
        Logger2.d(e)
        false
    }
}

fun String.isTomorrow(): Boolean {
    val test = Calendar.getInstance()
    val today = Calendar.getInstance()
    return try {
        val formattedTest = parseDate()
        return if (formattedTest != null) {
            test.time = formattedTest
            // Year and day of year must both match those of tomorrow.
            today.add(Calendar.DAY_OF_YEAR, 1)
            test.get(Calendar.YEAR) == today.get(Calendar.YEAR) && test.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        } else false
    } catch (e: Exception) {
        Logger2.d(e)
        false
    }
}

/**
 * Every failure is logged and turns into null, so callers never see a parse exception from here.
 */
fun String.parseDate(pattern: String? = null): Date? {
    val df = pattern?.let { SimpleDateFormat(it) } ?: SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )
    if (df.toPattern() == "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") df.timeZone = TimeZone.getTimeZone("UTC")
    var date: Date? = null
    try {
        date = df.parse(this)
    } catch (e: Exception) {
        Logger2.d(e)
    }
    return date
}

fun String.parseDateWithTimeZone(
    pattern: String? = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
    adjustPm: Boolean = false,
    timezone: String = "GMT"
): Date? {
    var date: Date? = null
    try {
        if (pattern == "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ") {
            // The process-wide default time zone is switched only while the formatter is built
            // and is put back right after.
            val previousDefault = TimeZone.getDefault()
            TimeZone.setDefault(TimeZone.getTimeZone(timezone))
            val df = SimpleDateFormat(pattern, Locale.getDefault())
            TimeZone.setDefault(previousDefault)
            val tz = TimeZone.getTimeZone(timezone)
            df.timeZone = tz
            date = df.parse(this)
        } else if (pattern == "dd/MM/yyyy hh:mm") {
            val df = SimpleDateFormat(pattern)
            var adjust = 0
            if (adjustPm && ("pm" in (this) || "PM" in (this)))
                adjust = 12
            // The pattern has no am/pm field and parse stops after the minutes, so the "pm" text
            // is skipped. Adding 12 × 3,600,000 ms turns 03:15 into 15:15.
            df.parse(this)?.apply { date = Date(time + (adjust * 3600000)) }
        } else {
            val df = SimpleDateFormat(pattern, Locale.getDefault())
            val tz = TimeZone.getTimeZone("GMT")
            df.timeZone = tz
            date = df.parse(this)
        }

    } catch (pe: Exception) {
        Logger2.d(pe)
    }
    return date
}
