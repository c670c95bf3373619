package com.norvilio.reg.spid35app.catalog

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sorting2.OrderByFilterDialog
import sorting2.model.AnalyticsData
import testsupport.ScreensClosed

/**
 * The sort sheet of the product lists keeps at most one option chosen: tapping another option
 * moves the choice, tapping the chosen one clears it, and apply hands over what is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class SortSheetTest {

    @get:Rule
    val screens = ScreensClosed()

    private val applied = mutableListOf<AnalyticsData?>()

    private fun openSheet(): OrderByFilterDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val options = listOf(
            AnalyticsData("Relevance", true, "OrderByScoreDESC"),
            AnalyticsData("Lowest price", false, "OrderByPriceASC"),
            AnalyticsData("Name A-Z", false, "OrderByNameASC")
        )
        val sheet = OrderByFilterDialog.newInstance("Sort", "Apply", "Cancel", options,
            { dialog, item -> applied.add(item); dialog.dismiss() }, { dialog -> dialog.dismiss() })
        sheet.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_order_by_filter)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return sheet
    }

    private fun tapRow(sheet: OrderByFilterDialog, position: Int) {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_order_by_filter)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun apply(sheet: OrderByFilterDialog) {
        sheet.requireView().findViewById<Button>(R.id.btn_order_by_filter_apply).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tappingAnotherOptionMovesTheChoiceAndApplyHandsItOver() {
        val sheet = openSheet()
        tapRow(sheet, 1)
        apply(sheet)

        assertEquals("OrderByPriceASC", applied.single()!!.orderBy)
    }

    @Test
    fun tappingTheChosenOptionClearsTheChoice() {
        val sheet = openSheet()
        tapRow(sheet, 0)
        apply(sheet)

        assertNull(applied.single())
    }
}
