/*
 * Holds the current delivery selection: delivery, pickup and available day lists, the chosen day
 * and time indices, and the fields shown for that choice. Incoming day lists are copied into fresh
 * DeliveryDay objects and lists, while the DeliveryTimeWindow objects stay shared. selectDay and
 * selectTimeWindow set the indices, then applyDeliveryInfo copies the chosen window's fields in
 * and returns a snapshot made by copy. The indices are plain positions into availableDays, so that
 * list must be non-empty and the indices in range before these calls.
 */
package app.delivery

class DeliveryInfo(
    var time: String,
    var day:String,
    var iconId: Int,
     var selectedDayIndex: Int = 0,
     var selectedTimeIndex: Int = 0,
    availableDates: List<DeliveryDay>,
    deliveryList: List<DeliveryDay>,
    pickupList: List<DeliveryDay>,
   var deliveryChannel:String = "",
   var deliveryName:String = "",
   var startDateUtc:String = "",
   var endDateUtc:String = "",
   var price:Int = 0,
   var listPrice:Int = 0,
   var tax:Int = 0,
   var showIcon:Boolean = true,
   var isToday:Boolean = true,
   var iconIdFallback:Int
) {
    /**
     * After construction, updateDates replaces this list only while it is empty.
     */
    var availableDays = copyDays(availableDates)
        private set

    var deliveryDays = copyDays(deliveryList)
        private set

    var pickupDays = copyDays(pickupList)
        private set

    val timeWindows: List<DeliveryTimeWindow>
        get() = if (availableDays.isEmpty()) {
            ArrayList()
        } else availableDays[selectedDayIndex].listOfTimeWindows

    constructor()
            : this(
        "time", "day", 0,
        0, 0,
        emptyList(), emptyList(), emptyList(),
        "", "", "",
        "", 0, 0,
        0, true, true, 0
    )

    /**
     * New day objects and window lists keep later edits to either list from reaching the other,
     * but the window objects themselves are shared.
     */
    private fun copyDays(list: List<DeliveryDay>): List<DeliveryDay> {
        val outList = mutableListOf<DeliveryDay>()

        for (day in list) {
            val newList: MutableList<DeliveryTimeWindow> = ArrayList()
            newList.addAll(day.listOfTimeWindows)
            val newDay = DeliveryDay(
                    day.day,
                    day.date,
                    newList,
                    day.isToday
            )
            outList.add(newDay)
        }
        return outList
    }

    fun updateDates(availableDates: List<DeliveryDay>) {
        // Days without windows are dropped. Example: if availableDays already holds 3 days and 5
        // non-empty days arrive, availableDays keeps its 3 and deliveryDays becomes the 5.
        val newDataSet = availableDates.filter { day -> day.listOfTimeWindows.isNotEmpty() }.toList()
        if (availableDays.isEmpty()) {
            availableDays = copyDays(newDataSet)
        }
        deliveryDays = copyDays(newDataSet)
    }

    // Copies the selected day and time window into the given info and returns a copy of it.
    fun applyDeliveryInfo(deliveryInfo: DeliveryInfo): DeliveryInfo {
        // Indices are read from the argument, but iconIdFallback comes from the receiver. Callers
        // in this class pass this, so the two match. The day text is the day and date joined by a
        // space.
        deliveryInfo.day =
            deliveryInfo.availableDays[deliveryInfo.selectedDayIndex].day + " " + deliveryInfo.availableDays[deliveryInfo.selectedDayIndex].date
        deliveryInfo.isToday = deliveryInfo.availableDays[deliveryInfo.selectedDayIndex].isToday
        val timeWindow = deliveryInfo.availableDays[deliveryInfo.selectedDayIndex].listOfTimeWindows[deliveryInfo.selectedTimeIndex]

        deliveryInfo.time = timeWindow.time
        deliveryInfo.deliveryChannel = timeWindow.deliveryChannel
        deliveryInfo.deliveryName = timeWindow.deliveryName
        deliveryInfo.startDateUtc = timeWindow.startDateUtc
        deliveryInfo.endDateUtc = timeWindow.endDateUtc
        deliveryInfo.showIcon = timeWindow.showIcon
        deliveryInfo.price = timeWindow.price
        deliveryInfo.listPrice = timeWindow.lisPrice
        deliveryInfo.tax = timeWindow.tax
        deliveryInfo.iconId = if (timeWindow.showIcon) timeWindow.iconId else iconIdFallback
        return deliveryInfo.copy()
    }

    fun selectDay(newDay: DeliveryDay): DeliveryInfo {
        // A day not found by equality stores -1, which makes applyDeliveryInfo throw, and the
        // index stays -1.
        selectedDayIndex = availableDays.indexOf(newDay)
        selectedTimeIndex = 0
        return applyDeliveryInfo(this)
    }

    fun selectTimeWindow(newTimeWindow: DeliveryTimeWindow): DeliveryInfo {
        // Searches only the currently selected day. An unknown window stores -1 and the next step
        // throws.
        selectedTimeIndex = availableDays[selectedDayIndex].listOfTimeWindows.indexOf(newTimeWindow)
        return applyDeliveryInfo(this)
    }

    fun updatePickupDates(availableDates: List<DeliveryDay>) {
        val newDataSet = availableDates.filter { day -> day.listOfTimeWindows.isNotEmpty() }.toList()
        pickupDays = copyDays(newDataSet)
    }

    fun copy(): DeliveryInfo {
        // The lists go back through the primary constructor's copyDays, so the snapshot gets its
        // own lists.
        return DeliveryInfo(
            time = time,
            day = day,
            iconId = iconId,
            selectedDayIndex = selectedDayIndex,
            selectedTimeIndex = selectedTimeIndex,
            availableDates = availableDays,
            deliveryList = deliveryDays,
            pickupList = pickupDays,
            deliveryChannel = deliveryChannel,
            deliveryName = deliveryName,
            startDateUtc = startDateUtc,
            endDateUtc = endDateUtc,
            price = price,
            listPrice = listPrice,
            tax = tax,
            showIcon = showIcon,
            isToday = isToday,
            iconIdFallback = iconIdFallback
        )
    }

    fun isSelectedDay(day: DeliveryDay): Boolean {
        val index = availableDays.indexOf(day)
        return index == selectedDayIndex
    }

    fun isSelectedTimeWindow(timeWindow: DeliveryTimeWindow): Boolean {
        // A window that appears twice counts as selected only at its first position, because
        // indexOf returns the first match.
        return (availableDays[selectedDayIndex].listOfTimeWindows.contains(timeWindow)
                && availableDays[selectedDayIndex].listOfTimeWindows.indexOf(timeWindow) == selectedTimeIndex)
    }
}
