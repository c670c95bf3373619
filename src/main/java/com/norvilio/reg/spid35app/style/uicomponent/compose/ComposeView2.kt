package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

/**
 * A dialog that hosts compose content: [newInstance]'s ready callback runs once its view exists
 * (the place to [setContent]), the dismiss callback when it closes.
 */
class ComposeView2 : DialogFragment() {

    private var onDismissed: () -> Unit = {}
    private var onReady: (() -> Unit)? = null
    private var content: (@Composable () -> Unit)? = null
    private var composeView: ComposeView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).also { view ->
            composeView = view
            content?.let { view.setContent(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the fragment manager restores (after the activity or the process was recreated)
        // has no content and no callbacks: it closes.
        val onReady = onReady ?: return dismiss()
        onReady()
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        composeView?.setContent(content)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    override fun onDestroyView() {
        composeView = null
        super.onDestroyView()
    }

    companion object {
        /** What a back press on a hosting dialog does; set by the last [newInstance] given one. */
        var dialogOnBackCallback: () -> Unit = {}

        fun newInstance(onDismiss: () -> Unit, onBack: (() -> Unit)?, onReady: () -> Unit) =
            ComposeView2().apply {
                onDismissed = onDismiss
                this.onReady = onReady
                onBack?.let { dialogOnBackCallback = it }
            }
    }
}
