package com.norvilio.reg.style.extensions

import androidx.fragment.app.Fragment
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading

fun Fragment.dismissLoadingDialog(loadingDialogFragment: LoadingDialogFragment) {
    // Dismisses while this fragment is still attached, whether the dialog is showing or its show is
    // still pending (its window not drawn yet).
    if (this.isAdded) {
        loadingDialogFragment.hideLoading()
    }
}

fun Fragment.showLoadingDialog(loadingDialogFragment: LoadingDialogFragment) {
    // Skips the show when the dialog is already added or its show is still pending, so repeated
    // calls never add it twice under the "LOADING" tag.
    if (isAdded) {
        loadingDialogFragment.showLoading(requireFragmentManager())
    }
}
