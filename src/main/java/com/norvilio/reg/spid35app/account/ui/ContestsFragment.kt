/*
 * Shows the contests list and drives it from ContestsViewModel's LiveData. onViewCreated injects,
 * sets up the header and the ContestAdapter, starts observing and asks for the load with
 * SplashIntent.Init. Each state goes through renderUiStates: Loading runs ContestsLoadingAction,
 * Success hides the loader and hands the list to the adapter, and Error or Idle hide the loader
 * and show the no-internet dialog. That dialog is built once and kept in noInternetDialog. Its
 * button shows loading again and then calls the one-argument onDialogButtonPressed with this
 * fragment, inside the view's lifecycle scope.
 */
package com.norvilio.reg.spid35app.account.ui

import account.di.AccountComponents
import analytics.SpidAnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContestsBinding
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.help.state.ContestsState
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.account.ui.adapter.ContestAdapter
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import ui.intent2.SplashIntent
import viewmodel2.ContestsViewModel

/**
 * Contests (promotion rules) from `v1/cms/contests`, one expandable row each. Reached from Help
 * and from Legal; offline, the no-internet notice retries the load.
 */
class ContestsFragment : NotifyAlarmBaseFragment() {

    /**
     * Filled by injectDependencies, which runs in onViewCreated. The lazy viewModel reads it, so
     * the view model must not be touched before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialog: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Public to read, private to write. It is kept after the first Error or Idle, so later ones
     * reuse the same dialog instead of building another.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set

    private lateinit var binding: ContestsBinding

    private lateinit var contestAdapter: ContestAdapter

    /**
     * Built on first use, at the observe call, after injectDependencies has set viewModelFactory.
     * Scoped to this fragment, it is the same instance across configuration changes.
     */
    private val viewModel: ContestsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContestsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observe call below, which is the first read of the lazy viewModel
        // and so of viewModelFactory.
        injectDependencies()
        binding.headerContests.tvTitleStatusBar.text = getString(R.string.contests_title)
        binding.headerContests.ivBackButton.setOnClickListener { findNavController().popBackStack() }
        // The colours of contest_expanded_text and contest_collapsed_text are resolved once here
        // with the fragment's context and handed to the adapter.
        contestAdapter = ContestAdapter(
            ContextCompat.getColor(requireContext(), R.color.contest_expanded_text),
            ContextCompat.getColor(requireContext(), R.color.contest_collapsed_text)
        )
        binding.rvContests.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContests.adapter = contestAdapter
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. A new view
        // gets the last state again, either the list or the dialog.
        viewModel.state.observe(viewLifecycleOwner, ::renderUiStates)
        // Runs on every onViewCreated, so coming back from the back stack loads the contests
        // again.
        loadContests()
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so every return to the screen counts as a new screen view.
        analyticsLogger.logScreenView("Concursos", javaClass.simpleName)
    }

    fun loadContests() {
        viewModel.handleIntent(SplashIntent.Init)
    }

    fun hideLoadingDialog() {
        loadingDialog.hideLoading()
    }

    private fun renderUiStates(uiState: ContestsState) {
        // Every state hides or shows the loader. Only Success touches the list, so on Error or
        // Idle the adapter keeps what it last showed.
        when (uiState) {
            is ContestsState.Loading -> ContestsLoadingAction(this).invoke()
            is ContestsState.Outcome.Success -> {
                hideLoadingDialog()
                contestAdapter.submitList(uiState.contests)
            }
            is ContestsState.Outcome.Error -> {
                hideLoadingDialog()
                showNoInternetDialog()
            }
            // The processor answers Idle only when there is no connection.
            is ContestsState.Idle -> {
                hideLoadingDialog()
                showNoInternetDialog()
            }
        }
    }

    private fun showNoInternetDialog() {
        // The first call builds the dialog and stores it through also. Later calls reuse it,
        // together with the controller captured at that time.
        val dialog = noInternetDialog ?: NoInternetDialogFragment.newInstance(
            getString(R.string.contests_no_internet),
            getString(R.string.contests_retry),
            object : FullScreenDialogController {
                override fun onDialogButtonPressed() {
                    // Shows the loading state before the retry starts, so the user sees progress
                    // while the dialog's action runs.
                    ContestsLoadingAction(this@ContestsFragment).invoke()
                    // The coroutine belongs to the view's lifecycle, so it is cancelled if the
                    // view is destroyed before it finishes.
                    viewLifecycleOwner.lifecycleScope.launch {
                        onDialogButtonPressed(this@ContestsFragment)
                    }
                }
            }
        ).also { noInternetDialog = it }
        // The dialog is shown only when it is not already showing, so a second error while it is
        // visible does not show it twice.
        if (!dialog.isShowing()) dialog.show(childFragmentManager)
    }

    private fun injectDependencies() {
        // The application object must implement CoreComponentProvider; otherwise this cast throws
        // ClassCastException.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        AccountComponents.createFactory().create(appComponent).injectContestsFragment(this)
    }
}
