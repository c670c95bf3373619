/*
 * A ConstraintLayout that inflates the address-label layout into itself when it is built and shows
 * an address string in that layout's tvAddress text view. Each setAddress call hands the string to
 * a presenter this view creates for itself and then writes it to the screen, while setCallback
 * only forwards the callback to that same presenter.
 */
package com.norvilio.reg.spid35app.style.uicomponent.addresslabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.LayoutIds
import app.resources2.ViewIds
import addresscallback.AddressLabelCallback
import addresspresenter.AddressLabelPresenter
import addresspresenter.AddressLabelPresenterImpl

class AddressLabelViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
):ConstraintLayout(context,attrs,defStyle){

    // View.inflate with a non-null root attaches the layout as children and returns that root, so
    // this field holds this layout itself and tvAddress exists before any setter runs.
    private val addressLabelView : View = inflate(context, LayoutIds.layout_address_label, this)
    private val presenter : AddressLabelPresenter = AddressLabelPresenterImpl()


    fun setAddress(
        address: String
    ) {
        presenter.setAddress(address)
        // The text view is looked up again on every call.
        addressLabelView.findViewById<AppCompatTextView>(ViewIds.tvAddress).text = address

    }
    fun setCallback(cartIconCallback: AddressLabelCallback) {
        presenter.setCallback(cartIconCallback)
    }
}
