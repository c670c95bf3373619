/*
 * Value object for one selectable day and its time windows. Equality covers all four fields, so
 * indexOf and contains in DeliveryInfo match equal copies.
 */
package app.delivery

class DeliveryDay(
        val day: String,
        val date: String,
        var listOfTimeWindows: List<DeliveryTimeWindow>,
        val isToday: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryDay) return false

        if (day != other.day) return false
        if (date != other.date) return false
        // Compares the lists element by element with DeliveryTimeWindow.equals, so a copied list
        // of the same windows counts as equal.
        if (listOfTimeWindows != other.listOfTimeWindows) return false
        if (isToday != other.isToday) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + listOfTimeWindows.hashCode()
        result = 31 * result + (if (isToday) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryDay(day=$day, date=$date, listOfTimeWindows=$listOfTimeWindows, isToday=$isToday)"
    }
}
