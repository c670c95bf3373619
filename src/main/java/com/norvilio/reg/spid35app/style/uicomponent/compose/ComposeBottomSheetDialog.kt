/*
 * Shows caller-supplied Compose content inside a frameless bottom sheet. newInstance stores the
 * content in a field and the cancel flag in the arguments. onCreateView inflates a layout that
 * holds a ComposeView, and onViewCreated puts the content into it and decides whether the sheet
 * can be cancelled. When cancellation is allowed, the sheet opens fully expanded and a click on
 * the content closes it. Callers attach callbacks through setCancelListener and
 * setDismissListener; these run on cancel and after dismiss.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding2.ComposeContentBinding
import app.resources2.StyleResources

class ComposeBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Both listeners default to empty lambdas, so cancel and dismiss are harmless when no listener
     * was set.
     */
    private var dismissListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}
    private lateinit var binding: ComposeContentBinding
    // Content rendered by this dialog; set by newInstance.
    private var content: (@Composable () -> Unit)? = null

    /**
     * The cancel listener runs before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME is applied together with the BottomSheetDialog style resource. It is set
        // in onCreate, before the dialog is built.
        this.setStyle(STYLE_NO_FRAME, StyleResources.BottomSheetDialog);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated from the fragment's own layoutInflater rather than the inflater
        // parameter. It is not attached to the container.
        binding = ComposeContentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the fragment manager restores (after the activity or the process was recreated)
        // has no content and no listeners: it closes.
        val content = content ?: return dismiss()
        binding.composeView.setContent { content() }
        // If the argument is missing, the sheet is treated as non-cancellable.
        val allowCancellation = arguments?.getBoolean("allowCancellation") ?: false

        if (allowCancellation) {
            // The behavior can only be adjusted once the dialog is shown, so configureDialog runs
            // from the show listener.
            dialog?.setOnShowListener { dialogInterface -> configureDialog(dialogInterface) }
            // A click on the ComposeView dismisses the sheet, which also fires the dismiss
            // listener.
            binding.composeView.setOnClickListener { onCloseClicked(it) }
        }

        // When the sheet is non-cancellable, back presses and outside touches do not close it.
        isCancelable = allowCancellation
    }

    /**
     * The dismiss listener runs after the base dismiss has been called.
     */
    override fun dismiss() {
        super.dismiss()
        dismissListener.invoke()
    }

    fun setCancelListener(cancelListener: () -> Unit) {
        this.cancelListener = cancelListener
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    private fun configureDialog(dialogInterface: DialogInterface) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast gives access to its
        // behavior.
        val dialog = this.dialog as BottomSheetDialog
        val behavior = dialog.behavior
        // With the state set to expanded and skipCollapsed set, the sheet opens at full height and
        // a downward drag hides it instead of stopping at the collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = true
        behavior.skipCollapsed = true
        dialog.dismissWithAnimation = false
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(allowCancellation: Boolean = false, content: @Composable (() -> Unit)): ComposeBottomSheetDialog {
            // A composable lambda cannot go into a Bundle, so the instance holds it in a field.
            return ComposeBottomSheetDialog().apply {
                arguments = bundleOf("allowCancellation" to allowCancellation)
                this.content = content
            }
        }
    }
}
