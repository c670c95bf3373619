package location

import android.widget.TextView
import androidx.core.view.isVisible
import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * The home header's address line: shows the selected address with its icon.
 */
class AddressHeader(private val view: TextView) {

    fun setVisible(visible: Boolean) {
        view.isVisible = visible
    }

    fun showAddress(address: Address, iconResId: Int) {
        view.text = address.street.orEmpty()
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
    }
}
