package com.norvilio.reg.spid35app.style.uicomponent.addresslabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.ViewIds
import addresscallback.AddressLabelCallback
import addresspresenter.AddressLabelPresenter
import addresspresenter.AddressLabelPresenterImpl

/**
 * Wraps an address text view and hands the address and callback to its own
 * AddressLabelPresenterImpl.
 */
class AddressLabelViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
):ConstraintLayout(context,attrs,defStyle){

    private lateinit var addressLabelView : View
    private val presenter : AddressLabelPresenter = AddressLabelPresenterImpl()


    fun setAddress(
        address: String
    ) {
        presenter.setAddress(address)
        // addressLabelView must be assigned before this runs, otherwise reading it throws
        // UninitializedPropertyAccessException.
        addressLabelView.findViewById<AppCompatTextView>(ViewIds.tvAddress).text = address

    }
    fun setCallback(cartIconCallback: AddressLabelCallback) {
        presenter.setCallback(cartIconCallback)
    }
}
