package com.norvilio.reg.spid35app.fulllogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.StyleResources
import app.resources2.ViewIds
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CountrySelectionDialog : BottomSheetDialogFragment() {


    // Variables:
    private var listener: OnCountrySelectedListener? = null
    private lateinit var rclrCountries: RecyclerView // Countries RecyclerView


    // Listener:
    fun setListener(listener: OnCountrySelectedListener?) {
        this.listener = listener
    }
    fun getListener() : OnCountrySelectedListener? {
        return listener
    }


    // Interface:
    interface OnCountrySelectedListener {
        fun onCountrySelected(country: CountryEntity)
    }


    // Companion:
    companion object {

        /**
         * Shared by every instance. newInstance must run before the view is built, or reading this
         * throws; a restored sheet, which newInstance did not build, closes before reading it.
         */
        private lateinit var countriesList : List<CountryEntity>

        fun newInstance(countries : Array<CountryEntity>): CountrySelectionDialog {
            countriesList = countries.toList()
            return CountrySelectionDialog()
        }
    }


    // LifeCycle:
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_FRAME, StyleResources.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(LayoutIds.layout_bottom_sheet_country_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the fragment manager restores (after the activity or the process was recreated)
        // has no listener, and after the process its countries are gone too: it closes.
        if (listener == null) return dismiss()

        rclrCountries = view.findViewById(ViewIds.rclrCountries)
        setupCountries()
        // Back presses and taps outside won't dismiss the sheet.
        isCancelable = false
    }

    // Setup Countries:
    fun setupCountries() {

        // Six spans divide evenly into rows of three (2 each), two (3 each) or one (6).
        val layoutManager = GridLayoutManager(requireContext(), 6)

        // Three countries per row; a leftover single country fills the row, two leftovers share it
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // E.g. with 7 countries, index 6 spans 6. With 8 countries, indices 6 and 7 span 3
                // each.
                if (countriesList.size % 3 == 1 && position == countriesList.size - 1) {
                    return 6
                }
                if (countriesList.size % 3 == 2 && (position == countriesList.size - 1 || position == countriesList.size - 2)) {
                    return 3
                }
                return 2
            }
        })

        rclrCountries.layoutManager = layoutManager

        val adapter = CountryAdapter()
        adapter.submitList(countriesList)
        adapter.setOnCountryClickListener(object : CountryAdapter.CountryClickListener {
            override fun onCountryClick(country: CountryEntity) {
                // With no listener set, a tap does nothing. A selection doesn't dismiss the sheet
                // here.
                listener?.onCountrySelected(country)
            }
        })

        rclrCountries.adapter = adapter
    }
}
