/*
 * A reusable error panel built from a layout. The constructor reads the title, message and button
 * text from XML attributes, inflates its layout into itself, and binds those texts to the three
 * child views. After that, the setters replace any of the texts, and the button can be hidden,
 * shown or given a click listener.
 */
package com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import extensions.hide
import extensions.show
import app.resources2.LayoutIds
import app.resources2.StyleableIds
import app.resources2.ViewIds

class InScreenErrorMessage @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

	/**
	 * These hold only the attribute values read at construction. The setters below change the
	 * views, not these fields.
	 */
	private var titleText: String = ""
	private var messageText: String = ""
	private var buttonText: String = ""

	private val titleView: TextView
	private val messageView: TextView
	private val button: AppCompatButton

	init {
		val styleAttr: IntArray = StyleableIds.InScreenErrorMessage
		// Both default-style arguments are 0, so only attributes set on the tag itself or through
		// its style attribute are read. The array must be recycled once read, as done below.
		val typedArray: TypedArray = context.obtainStyledAttributes(attrs, styleAttr, 0, 0)
		titleText = typedArray.getString(StyleableIds.InScreenErrorMessage_title) ?: ""
		messageText = typedArray.getString(StyleableIds.InScreenErrorMessage_message) ?: ""
		buttonText = typedArray.getString(StyleableIds.InScreenErrorMessage_btnText) ?: ""
		typedArray.recycle()

		// Inflation has to come before the findViewById calls, because the child views exist only
		// after the layout is attached to this view.
		View.inflate(context, LayoutIds.layout_in_screen_error_message, this)

		titleView = findViewById(ViewIds.tvTitle)
		messageView = findViewById(ViewIds.tvMessage)
		button = findViewById(ViewIds.btnError)

		titleView.text = titleText
		messageView.text = messageText
		button.text = buttonText
	}

	fun hideButton() = button.hide()
	fun showButton() = button.show()

	fun setBtnText(btnText: String) {
		button.text = btnText
	}

	fun setMessage(message: String) {
		messageView.text = message
	}

	fun setOnButtonClickedListener(listener: OnClickListener) {
		button.setOnClickListener(listener)
	}

	fun setTitle(title: String) {
		titleView.text = title
	}
}
