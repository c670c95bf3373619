/*
 * An array adapter that highlights one selected string in both the closed spinner and its
 * dropdown. Each row gets a colour, a typeface and a check-icon visibility depending on whether
 * its position equals the stored selection. setSelectedPosition updates that selection and
 * triggers a redraw so visible rows restyle.
 */
package ui.spinner

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import resources.R

class SpinnerAdapter2(
    context: Context,
    private val objects: Array<String>,
    private val hideCheck: Boolean = false
): ArrayAdapter<String>(context, R.layout.spinner_form_items, objects) {

    /**
     * -1 matches no position, so every row starts unselected.
     */
    private var selectedPosition: Int = -1

    /**
     * convertView is never reused: a new row is inflated on each call. attachToRoot false lets the
     * parent supply layout params without adding the row to it.
     */
    private fun createItemView(position: Int, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.spinner_form_items, parent, false)
        val textView = view.findViewById<TextView>(R.id.spinnerTextView)
        val checkIcon = view.findViewById<ImageView>(R.id.spinnerOptionCheck)

        textView.text = objects[position]

        if (position == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.dark_cherry))
            textView.setTypeface(null, Typeface.BOLD)
            // When hideCheck is true, the icon is GONE in both states. Otherwise unselected rows
            // use INVISIBLE, which keeps the icon's space so the text lines up with the selected
            // row.
            checkIcon.visibility = if (hideCheck) View.GONE else View.VISIBLE
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.gray_medium_spinner))
            textView.setTypeface(null, Typeface.NORMAL)
            checkIcon.visibility = if (hideCheck) View.GONE else View.INVISIBLE
        }

        return view
    }

    /**
     * No range check: an out-of-range value simply leaves every row unhighlighted.
     * notifyDataSetChanged makes visible rows rebind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }

}
