/*
 * Holds the delivery selection and store details as plain mutable fields in a ViewModel, so they
 * survive configuration changes. No field is observable, so readers must read the values directly.
 */
package cart.viewmodel

import androidx.lifecycle.ViewModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryDateWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel

class DeliveryWindowState: ViewModel() {
    /**
     * Defaults are 0 for both indices, null for the selected window, empty lists and empty strings
     * until a caller sets them.
     */
    var selectedDateIndex = 0
    var selectedWindowIndex = 0
    var selectedWindow: DeliveryWindowModel? = null
    var cartEnabled = false
    var deliveryDates = listOf<DeliveryDateWindowModel>()
    var deliveryWindows = listOf<DeliveryWindowModel>()

    var storeClosed = false
    var storeName = ""
    var storeAddress = ""
    var storeSchedule = ""
    var deliveryTimeText = ""
    var deliveryDateText = ""
}
