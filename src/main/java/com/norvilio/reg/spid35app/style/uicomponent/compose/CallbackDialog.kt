/*
 * A dialog whose back press runs the shared ComposeView2 callback and skips the default cancel.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

class CallbackDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {

    override fun onBackPressed() {
        ComposeView2.dialogOnBackCallback.invoke()
    }
}
