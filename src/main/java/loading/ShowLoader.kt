package loading

import androidx.fragment.app.FragmentManager

/** Shows [dialog]'s spinner on [manager]; see [LoadingDialogHelper.show]. */
fun showLoader(dialog: LoadingDialogFragment?, manager: FragmentManager) = LoadingDialogHelper.show(dialog, manager)
