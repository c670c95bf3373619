/*
 * Display contract for order state: styled text, an address with deliveryMethodResId, loading,
 * error, visibility and a dismiss callback.
 */
package app.order.span

import android.text.Spanned
import com.norvilio.reg.spid35app.domain.model.location.Address

interface OrderStateView {
    fun setText(text: Spanned)

    fun setAddress(address: Address, deliveryMethodResId: Int)

    fun setLoading(showLoading: Boolean)

    fun showError(error: String)

    fun onDismiss(close: () -> Unit)

    fun setVisible(visible: Boolean)
}
