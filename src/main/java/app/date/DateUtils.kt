/*
 * Formats dates and builds delivery labels from date strings. The label helpers take the date
 * portion through extractDatePart and split it on dashes into year, month and day. They then
 * compare day and month with the device's current date: a match gives the caller's today text, and
 * anything else gives a caller-supplied weekday name plus the day number. daysSince counts whole
 * days elapsed since a timestamp.
 */
package app.date

import app.extensions.extractDatePart
import app.extensions.getTimeHourMinute
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * A new formatter is built on each call, so concurrent callers share no formatter state.
     */
    fun formatDate(date: Date, pattern: String = ""): String {
        val formatter = SimpleDateFormat(pattern)
        return formatter.format(date)
    }

    fun getDeliveryDateLabel(deliveryDateModel: String, today: String, daysOfTheWeekNames: Array<String>): String {
        var deliveryDate = ""
        deliveryDateModel.extractDatePart()?.let {
            val parts = it.split(*charArrayOf('-'))
            // A null date part, or anything other than exactly three parts, leaves the label
            // empty.
            if(parts.size == 3) {
                val cal = Calendar.getInstance()
                val todayShortDate = cal[Calendar.DAY_OF_MONTH]
                val todayShortMonth = cal[Calendar.MONTH] + 1
                // toInt throws NumberFormatException on a non-numeric part, and nothing here
                // catches it.
                val deliveryShortDate = parts[2].toInt()
                val deliveryShortMonth = parts[1].toInt()
                // Only day and month are compared, so the same day in another year still reads as
                // today. Example: delivery 2024-03-06 on another day sets cal to that date,
                // DAY_OF_WEEK 4 becomes index 3, and the label is names[3] + " 06", keeping the
                // leading zero.
                if (todayShortDate != deliveryShortDate || todayShortMonth != deliveryShortMonth) {
                    cal[Calendar.YEAR] = parts[0].toInt()
                    cal[Calendar.MONTH] = deliveryShortMonth - 1
                    cal[Calendar.DAY_OF_MONTH] = deliveryShortDate
                    deliveryDate = daysOfTheWeekNames[cal[Calendar.DAY_OF_WEEK] - 1] + " " + parts[2]
                } else {
                    deliveryDate = today
                }
            }
        }
        return deliveryDate
    }

    fun getCurrentDateTime(): String {
        return formatDate(Calendar.getInstance().time, "dd/MM/yyyy HH:mm")
    }

    fun daysSince(sDate: String): Long {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val firstDate: Date = sdf.parse(sDate)
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            (currentDate.time - firstDate.time) / (1000 * 60 * 60 * 24)
        } catch (e: Exception) {
            e.printStackTrace()
            (-1).toLong()
        }
    }

    /**
     * The weekday and day come only from the from-timestamp; the to-timestamp adds just its time.
     * An empty input or a null date part returns an empty string.
     */
    fun getDeliveryWindowLabel(deliveryWindowFrom: String, deliveryWindowTo: String, todayLabel: String, daysOfTheWeekNames: Array<String>): String {
        var deliveryWindowLabel = ""
        if (deliveryWindowTo.isNotEmpty() && deliveryWindowFrom.isNotEmpty()) {
            deliveryWindowTo.extractDatePart()?.let { datePartTo ->
                deliveryWindowFrom.extractDatePart()?.let { datePartFrom ->
                    val fromDateTime = datePartFrom.split(*charArrayOf('-'))
                    val toDateTime = datePartTo.split(*charArrayOf('-'))
                    // toDateTime is checked only for size; its parts are never parsed.
                    if (fromDateTime.size == 3 && toDateTime.size == 3) {
                        val cal = Calendar.getInstance()
                        val todayShortDate = cal[Calendar.DAY_OF_MONTH]
                        val todayShortMonth = cal[Calendar.MONTH] + 1
                        val deliveryShortDate = fromDateTime[2].toInt()
                        val deliveryShortMonth = fromDateTime[1].toInt()
                        val todayDate = if (todayShortDate != deliveryShortDate || todayShortMonth != deliveryShortMonth) {
                            cal[Calendar.YEAR] = fromDateTime[0].toInt()
                            cal[Calendar.MONTH] = deliveryShortMonth - 1
                            cal[Calendar.DAY_OF_MONTH] = deliveryShortDate
                            daysOfTheWeekNames[cal[Calendar.DAY_OF_WEEK] - 1] + " " + fromDateTime[2]
                        } else {
                            todayLabel
                        }

                        // Result is the day label, a comma with no space, then getTimeHourMinute
                        // of each end joined by " - ".
                        deliveryWindowLabel = "$todayDate,${getTimeHourMinute(deliveryWindowFrom)} - ${getTimeHourMinute(deliveryWindowTo)}"
                    }
                }
            }
        }
        return deliveryWindowLabel
    }
}
