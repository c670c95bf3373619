package com.norvilio.reg.spid35app.fulllogin.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.norvilio.reg.style.extensions.runOnUiThread
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.ui.fulldialog.FullScreenDialogFragment
import app.resources2.StringResources
import dialog.FullScreenDialog
import javax.inject.Inject
import loading.LoadingDialogFragment
import kj.LoadingDialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.DocumentTypeShortener
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import v5.VersionValidator

class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory // ViewModel factory
    @Inject
    lateinit var versionValidator: VersionValidator
    @Inject
    lateinit var getDocumentTypeAcronymUseCase: DocumentTypeShortener // Use case for document type acronym

    val disposables =
            LoadingDialogFragment()

    private var firstRun = false
    private var fullScreenDialogFragment: FullScreenDialogFragment? =
            null
    private var biometricChecked = false
    private var ctiFirstName: TextInputManager? = null
    // Dialog for the missing internet connection
    private var ctiRegisterError: NoInternetDialogFragment? = null
    private var blacklistDialog: FullScreenDialog? = null
    /**
     * The dialog is built only on the first call. Later calls reuse that instance and show it only
     * while it is not showing, so repeated calls never stack duplicates.
     */
    fun showNoInternetDialog() {
        // Show the dialog for no internet connection
        firstRun = false

        // If the dialog has not been created yet, create it
        if (ctiRegisterError == null) {
            // The loading dialog is hidden only on this first-creation path.
            runOnUiThread {
                LoadingDialogHelper.hide(disposables)
            }
            ctiRegisterError = NoInternetDialogFragment.newInstance(
                title = resources.getString(StringResources.err_no_internet_conection_1),
                descr = resources.getString(StringResources.err_no_internet_conection_2),
                buttonText = resources.getString(StringResources.btn_no_internet_connection_update_btn_bilingual),
                controller = object : FullScreenDialogController {
                    // The button dismisses the dialog and checks again after 4000 ms. That second
                    // call finds the dialog already built, so it takes the else branch and
                    // re-shows the same instance instead of creating a new one.
                    override fun show() {
                        // Close the dialog on the UI thread
                        runOnUiThread {
                            ctiRegisterError?.dismiss()
                        }

                        // Check the connection again after a short delay
                        lifecycleScope.launch {
                            // lifecycleScope cancels this delay when the fragment's lifecycle
                            // ends, so no retry runs after the fragment is destroyed.
                            delay(4000)
                            showNoInternetDialog()
                        }
                    }
                }
            )
            runOnUiThread {
                secondaryDialog?.show(childFragmentManager)
            }
        } else {
            // If the dialog is already created and not showing, show it
            if (!ctiRegisterError!!.isShowing) {
                notificationPermissionRequest {
                    secondaryDialog?.show(childFragmentManager) // Show the dialog
                }

            }
        }
    }

    companion object
}
