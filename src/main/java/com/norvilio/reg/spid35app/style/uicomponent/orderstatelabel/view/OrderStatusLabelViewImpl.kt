/*
 * Shows an order status line in a ConstraintLayout that acts as a ProgressListener. onComplete
 * inflates the label layout into this view and wires the container click, and after that
 * onProgress picks a text from total, minutes and delayed, toggles the fast icon and shows the
 * container. Every child lookup goes through findCachedView, which stores each found view in
 * viewCache by id. setCallback and the container click both use the same ResultListenerImpl
 * instance.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.cart.CartIconCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import app.callback.ResultListener
import app.callback.ResultListenerImpl
import app.extensions.getHtmlStringWithArgs
import extensions.show
import app.progress.DelayMode
import app.progress.ProgressListener
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import com.norvilio.reg.style.extensions.runOnUiThread

class OrderStatusLabelViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressListener {

    private val resultListener: ResultListener = ResultListenerImpl()

    fun setCallback(cartIconCallback: CartIconCallback) {
        resultListener.onResult(cartIconCallback)
    }

    override fun setState(orderState: DelayMode) {
        when (orderState) {
            DelayMode.NONE -> clearStateText()
            DelayMode.FAST -> showFastState()
            DelayMode.DELAYED -> showDelayedState()
        }
    }

    /**
     * Does nothing when minutes is null. Otherwise the work is posted through runOnUiThread, and
     * since it reads child views, onComplete must already have inflated the layout.
     */
    override fun onProgress(total: Int, minutes: Int?, delayed: Boolean) {
        minutes?.let {
            runOnUiThread {
                // Branches on minutes: -3 only clears the text, 0 to 35 shows the fast icon, and
                // any other value (above 35, or negative other than -3) hides it. Both of the last
                // two branches show the container.
                when (it) {
                    -3 -> findCachedView<AppCompatTextView>(ViewIds.tvState).text = ""
                    in 0..35 -> {
                        // With delayed true and total 0 the text is empty, but the icon and
                        // container are still shown. For example, minutes 20 with delayed false
                        // formats order_state_text_default with "20".
                        findCachedView<AppCompatTextView>(ViewIds.tvState).text = if (delayed && total == 0) "" else resources.getHtmlStringWithArgs(
                            if (delayed) StringResources.order_state_text_defaul_order_in_course else StringResources.order_state_text_default,
                            minutes.toString()
                        )
                        findCachedView<ImageView>(ViewIds.iconFast).show()
                        showContainer()
                    }

                    else -> {
                        // Example: total 3 and minutes 50 use the multiple-items string with "3"
                        // then "50". Total 1 passes only minutes, and total 0 follows the same
                        // rule as the fast branch.
                        findCachedView<AppCompatTextView>(ViewIds.tvState).text = when (total) {
                            0 -> {
                                if (delayed) {
                                    ""
                                } else {
                                    resources.getHtmlStringWithArgs(
                                        StringResources.order_state_text_default,
                                        minutes.toString()
                                    )
                                }
                            }

                            1 -> resources.getHtmlStringWithArgs(
                                StringResources.order_state_text_delayed_single_item,
                                minutes.toString()
                            )

                            else -> resources.getHtmlStringWithArgs(
                                StringResources.order_state_text_delayed_multiple_items,
                                total.toString(),
                                minutes.toString()
                            )
                        }
                        findCachedView<ImageView>(ViewIds.iconFast).visibility = View.GONE
                        showContainer()
                    }
                }
            }
        }
    }

    override fun onComplete() {
        // Attaches the inflated layout to this view, so cached lookups succeed only after this
        // call.
        inflate(context, LayoutIds.layout_order_state_label, this)
        setupClickListener()
    }

    private fun showFastState() {}

    private fun showDelayedState() {}

    private fun clearStateText() {
        findCachedView<AppCompatTextView>(ViewIds.tvState).text = ""
    }

    private fun setupClickListener() {
        findCachedView<ConstraintLayout>(ViewIds.container).setOnClickListener {
            resultListener.onClosed()
        }
    }

    fun showContainer() {
        findCachedView<ConstraintLayout>(ViewIds.container).visibility = View.VISIBLE
    }

    /**
     * Keyed by view id. Nothing in this class removes entries.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks a child view up once and keeps it by id for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // When no child has the id, nothing is cached and the cast to non-null T throws, so
        // callers must ask only for ids in the inflated layout.
        return view as T
    }
}
