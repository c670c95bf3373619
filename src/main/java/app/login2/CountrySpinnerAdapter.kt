/*
 * Supplies country rows to a spinner. setCountries replaces the whole list, and getView inflates
 * item_country for each row, filling in the name and a flag resource looked up from that name
 * through CountryCatalog. setContext must be called before rows are drawn, because the inflater is
 * built from the stored context.
 */
package app.login2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.country.CountryCatalog
import app.resources2.R
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity

class CountrySpinnerAdapter : BaseAdapter() {

    private var context: Context? = null
    private val countries: MutableList<CountryEntity> = mutableListOf()

    /**
     * Returns the last index whose alpha3Code matches, so with duplicates the later entry wins;
     * returns -1 when nothing matches.
     */
    fun getPositionForCode(alpha3Code: String): Int {
        return countries.indexOfLast { it.alpha3Code == alpha3Code }
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect it.
     */
    fun setCountries(countries: List<CountryEntity>) {
        this.countries.clear()
        this.countries.addAll(countries)
    }

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): CountryEntity = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_country,
            parent,
            false
        )

        view.findViewById<TextView>(R.id.spinnerTextView).text = countries[position].name
        view.findViewById<ImageView>(R.id.spinnerImages)
            .setImageResource(with(CountryCatalog) { countries[position].name.flagForCountry() })

        return view
    }

    /**
     * Delegates to BaseAdapter, whose default returns getView's result, so drop-down rows look the
     * same as the selected row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getDropDownView(position, convertView, parent)
        return view
    }

    fun setContext(context: Context) {
        this.context = context
    }
}
