/*
 * Turns delay progress updates into styled order-state text for an OrderStateView. onProgress
 * skips updates that have no minutes, picks a text through buildStateText and its three builders,
 * then on the UI thread sets that text. When the chosen builder marked the text as shown, it also
 * calls setLoading(true) on the view. The textShown flag is the only state shared between the
 * builders and that UI-thread step.
 */
package app.order.span

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import app.extensions.getHtmlStringWithArgs
import app.progress.DelayMode
import app.progress.ProgressListener
import app.resources2.StringResources
import com.norvilio.reg.style.extensions.runOnUiThread

class SpannedOrderStateListener(
    private val listener: OrderStateView,
    private val resources: Resources
) : ProgressListener {

    private var textShown: Boolean = false


    override fun onComplete() {
        // NO-OP
    }

    override fun onProgress(itemsDelayedCount: Int, minutesDelayed: Int?, isMsCommerce: Boolean) {
        // A null minutesDelayed produces no text and no call on the view.
        minutesDelayed?.let { minutes ->
            val text = buildStateText(itemsDelayedCount, minutes, isMsCommerce)
            // The text is built before this block is posted, so textShown already reflects this
            // update when the posted block checks it.
            runOnUiThread {
                listener.setText(text)
                if (isTextShown()) notifyListener()
            }
        }
    }

    private fun buildStateText(
        itemsDelayedCount: Int,
        minutesDelayed: Int?,
        isMsCommerce: Boolean
    ): Spanned {
       // The -3 error value is checked first. Values from 0 to 35 inclusive give the minimal-delay
       // text, and anything else, such as 50 or -1, uses the item-count text.
       return when {
            minutesDelayed == HAS_ERROR -> buildFromError()

            minutesDelayed in ON_TIME..DELAY_FEW_MINUTES -> buildFromMinimalDelay(isMsCommerce, minutesDelayed)

            else -> buildFromItemsDelayedCount(itemsDelayedCount, isMsCommerce, minutesDelayed)
        }
    }

    private fun buildFromItemsDelayedCount(
        itemsDelayedCount: Int,
        isMsCommerce: Boolean,
        minutesDelayed: Int?
    ): Spanned {
        textShown = true
        // For example, 3 items and 50 minutes give the multiple-items text filled with 3 and 50.
        // Counts of 0 and 1 give empty text when isMsCommerce is set.
        return when (itemsDelayedCount) {
            NONE_ORDER_DELAYED -> if (isMsCommerce)
                SpannableString("")
            else
                resources.getHtmlStringWithArgs(
                    StringResources.order_state_text_default,
                    minutesDelayed.toString(),
                )
            MS_COMMERCE_UNIQUE_ORDER_NUMBER -> if (isMsCommerce)
                SpannableString("")
            else
                resources.getHtmlStringWithArgs(
                    StringResources.order_state_text_delayed_single_item,
                    minutesDelayed.toString())
            else -> resources.getHtmlStringWithArgs(
                StringResources.order_state_text_delayed_multiple_items,
                itemsDelayedCount.toString(),
                minutesDelayed.toString()
            )
        }
    }
    private fun buildFromError(): Spanned {
        // Only the error branch clears the flag, so no loading call follows an error.
        textShown = false
        return SpannableString("")
    }

    private fun buildFromMinimalDelay(isMsCommerce: Boolean, minutesDelayed: Int?): Spanned {
        textShown = true
        return resources.getHtmlStringWithArgs(
            if (isMsCommerce)
                StringResources.order_state_text_defaul_order_in_course
            else
                StringResources.order_state_text_default,
            minutesDelayed.toString()
        )
    }

    fun notifyListener() {
        listener.setLoading(true)
    }

    fun isTextShown() = textShown

    override fun setState(orderState: DelayMode) {
    }

    companion object {
        const val HAS_ERROR = -3
        const val ON_TIME = 0
        const val DELAY_FEW_MINUTES = 35
        const val NONE_ORDER_DELAYED = 0
        const val MS_COMMERCE_UNIQUE_ORDER_NUMBER = 1
    }
}
