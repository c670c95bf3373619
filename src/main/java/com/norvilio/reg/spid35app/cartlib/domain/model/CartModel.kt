/*
 * A cart data model that also works out whether any item falls under a time-of-week restriction.
 * updateRestrictions stores new restrictions, keeps the active ones whose end date is still ahead,
 * and marks each item whose product categories match with that restriction's active days, changing
 * the items in place. The check methods turn a moment into a TimeData of hours and a day index and
 * compare it with each flagged item's active days. hasRestrictionsTimeZone runs that check for the
 * current time in the first restriction's time zone.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import app.dto.StatusProvider
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import schedule.ActiveDay

@Keep
data class CartModel (
    val orderFormId: String? = null,
    val items: List<CartOrderItemModel>? = null,
    val messages: List<CartMessage>? = null,
    val value: Float = 0.toFloat(),
    override val status: Int? = null,
    val removedItems: ArrayList<RemovedItems>? = null,
    val cartLimit: Int?= null,
    val discountsByItem: DiscountsByItem? = null,
    val discounts: Discounts? = null,
    val subtotal : Double? = null,
    val total: Double? = null,
    var refreshSession: Boolean? = null,
    var minimumAmount : Int? = null,
    var restrictions : List<Restriction>? = null,
    var totals: List<TotalItem>? = null,
) : StatusProvider() {

    //helper class to encapsulate an hour range and a day of week
    data class TimeData(val hourInit: Int, val hourEnd: Int, val dayOfWeekId: Int)

    /**
     * Parses only the leading date-time part with the default locale. The pattern has no zone, so
     * the text is read as local time, and the trailing fraction and offset are ignored. Text that
     * does not start with this pattern throws ParseException.
     */
    private fun calendarFromDateUtc(text: String): Calendar {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return Calendar.getInstance().apply {
            time = sdf.parse(text)!!
        }
    }

    /*
        Transform two dates UT to time data of the start date.
        Parameters:
        startDateUtc ("2022-01-03T02:07:34.132432800+00:00")
        endDateUtc ("2022-01-31T23:59:59.999999500+00:00")
    */
    fun dateUtcToTimeData(startDateUtc: String, endDateUtc: String): TimeData {
        // An empty string falls back to the current time, so two empty strings give equal start
        // and end hours.
        val startCalendar = if (startDateUtc.isNotEmpty()) calendarFromDateUtc(startDateUtc) else Calendar.getInstance()
        val endCalendar = if (endDateUtc.isNotEmpty()) calendarFromDateUtc(endDateUtc) else Calendar.getInstance()

        // Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
        // Saturday; this is the value compared with each active day.
        val dayOfWeekId = startCalendar.get(Calendar.DAY_OF_WEEK) - 1
        val hourInit = startCalendar.get(Calendar.HOUR_OF_DAY)
        val hourEnd = endCalendar.get(Calendar.HOUR_OF_DAY)

        return TimeData(hourInit, hourEnd, dayOfWeekId)
    }


    /*
       Search if the range time of the input item falls within the restriction ranges
       item: CartOrderItemModel
       timeData: TimeData object includes the item date to validate
   */
    fun validateInteralInRestriction(
        timeData: TimeData,
        item: CartOrderItemModel,
    ): Boolean {

        // Items not flagged as restricted never match.
        if ( !item.isRestricted) return false

        item.activeDays.forEach { task ->
            val hourInitT = task.startTime.substring(0, 2).toInt()
            val hourEndTAux = task.endTime.substring(0, 2).toInt()
            // An end hour of 00 is taken as midnight at the end of the day, so a window of "18:00"
            // to "00:00" becomes 18 to 24.
            val hourEndT = if (hourEndTAux == 0) 24 else hourEndTAux
            val day = task.day
            // Returns on the first active day with the same day whose hours enclose the whole
            // range. For example, hours 20 to 21 on day 5 fit a window of 18 to 24 on day 5, but
            // hours 17 to 19 do not.
            if (day == timeData.dayOfWeekId && timeData.hourInit >= hourInitT && timeData.hourEnd <= hourEndT)
                return true
        }
        return false
    }


    fun hasRestrictions() : Boolean {
        return items?.any { it.isRestricted } ?: false
    }

    fun getRestrictedItems(timeData: TimeData) : List<CartOrderItemModel> {
        val restrictedItems = arrayListOf<CartOrderItemModel>()
        items?.forEach {
             if(validateInteralInRestriction(timeData, it)) {
                restrictedItems.add(it)
            }
        }
        return restrictedItems
    }

    private fun findRestrictions() : HashMap<String, List<ActiveDay>> {
        val categoriesHashMap :  HashMap<String, List<ActiveDay>>  = hashMapOf()
        restrictions?.forEach {
            val restrictionCalendar =
                if (it.endDate.isNotEmpty()) calendarFromDateUtc(it.endDate)
                else Calendar.getInstance()
            // With an empty end date the fallback is read before the second current time, so it is
            // never later and that restriction is skipped.
            if(it.active && restrictionCalendar.timeInMillis > Calendar.getInstance().timeInMillis) {
                for(id in it.ids) {
                    // If two restrictions share a category id, the later one in the list wins.
                    categoriesHashMap[id] = it.activeDays
                }
            }
        }
        return categoriesHashMap
    }

    fun updateRestrictions(newRestrictions : List<Restriction>) {
        // Stored first because findRestrictions reads this field.
        this.restrictions = newRestrictions
        items?.let{
            newRestrictions.let{
                val categorysHashMap = findRestrictions()
                for (item in items){
                    // An item with no matching category keeps its current flag and days, so an
                    // item that is already restricted is not cleared here.
                    val intersect = categorysHashMap.keys.intersect(item.productCategories?.keys ?: emptySet())
                    val targetCategoriesIds: List<String> = intersect.toList()
                    item.productCategories?.let {
                        if(intersect.isNotEmpty()){
                            item.isRestricted = true
                            // When several categories match, only the first in the set's iteration
                            // order is used.
                            item.activeDays = categorysHashMap[targetCategoriesIds[0]] ?: listOf()
                        }
                    }
                }
            }
        }
    }


    fun hasRestrictionsTimeZone() : Boolean {
        restrictions?.let {
            if(it.isNotEmpty()){
                val timezonId = it[0].timezone
                val currentCalendar = Calendar.getInstance()
                // Copies the current instant into a calendar in that zone so that hour and weekday
                // are read there. The same hour serves as both start and end, so an item matches
                // when the current hour lies inside one of its windows.
                val calendarTimeZoned = GregorianCalendar(TimeZone.getTimeZone(timezonId))
                calendarTimeZoned.timeInMillis = currentCalendar.timeInMillis
                return getRestrictedItems(
                    TimeData(
                        calendarTimeZoned.get(Calendar.HOUR_OF_DAY),
                        calendarTimeZoned.get(Calendar.HOUR_OF_DAY),
                        calendarTimeZoned.get(Calendar.DAY_OF_WEEK) - 1
                    )
                ).isNotEmpty()
            }

        }
        return false
    }

    fun getTotalDefault(): Double {
        // With no totals or no "default" entry the result is 0.0.
        val item =  totals?.firstOrNull { it.paymentSystem == "default" }
        return item?.total ?: 0.0
    }

    fun getSummarySubtotal(): Double {
        // Same lookup as getTotalDefault, but it returns subTotal.
        val item =  totals?.firstOrNull { it.paymentSystem == "default" }
        return item?.subTotal ?: 0.0
    }

    /**
     * totals is passed, so the copy keeps the totals and getTotalDefault reads the same value.
     */
    fun copyCartWithItemUpdate(items: List<CartOrderItemModel>? = null) = CartModel(
        orderFormId = orderFormId,
        items = items,
        messages = messages,
        value = value,
        status = status,
        removedItems = removedItems,
        cartLimit = cartLimit,
        discountsByItem = discountsByItem,
        discounts = discounts,
        subtotal = subtotal,
        total = total,
        refreshSession = refreshSession,
        minimumAmount = minimumAmount,
        restrictions = restrictions,
        totals = totals
    )
}
