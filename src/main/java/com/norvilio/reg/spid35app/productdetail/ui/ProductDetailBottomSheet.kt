package com.norvilio.reg.spid35app.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.ui.binding2.BottomSheetDetailLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the product detail (size grid, "about the product") that shows the composable
 * given to [create].
 */
class ProductDetailBottomSheet : BottomSheetDialogFragment() {

    private var content: (@Composable () -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetDetailLayoutBinding.inflate(inflater, container, false)
        binding.composeView.setContent { content?.invoke() }
        // A sheet the fragment manager restores (after the activity or the process was recreated)
        // has no content: it closes.
        if (content == null) dismiss()
        return binding.root
    }

    companion object {
        fun create(content: @Composable () -> Unit): ProductDetailBottomSheet =
            ProductDetailBottomSheet().apply { this.content = content }
    }
}
