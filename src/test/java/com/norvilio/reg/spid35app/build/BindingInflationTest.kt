package com.norvilio.reg.spid35app.build

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.databinding2.SnackbarBinding
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ScreensClosed

@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun bindingInflatesItsLayoutByThePinnedIdsInsideTheAppThemedActivity() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)

        val binding = SnackbarBinding.inflate(activity.layoutInflater, parent, true)

        assertEquals("view_snackbar", activity.resources.getResourceEntryName(LayoutIds.view_snackbar))
        assertSame(binding.txtSnackbar, parent.findViewById(ViewIds.txtSnackbar))
        assertSame(binding.imgClose, parent.findViewById(ViewIds.imgClose))
        assertEquals(2131363340, R.id.txtSnackbar)
        assertEquals(2131558750, R.layout.view_snackbar)
    }
}
