/*
 * Shows a list of frequently asked questions supplied in the fragment's "FAQ" argument.
 * onViewCreated first injects dependencies, starts observing the view model, and wires the back
 * button and the RecyclerView. It then sends the argument list as a QueryFrequentQuestions intent.
 * The resulting state comes back through renderUiStates: success fills the adapter, an empty
 * result pops the back stack, and an error shows the session dialog, whose acceptance sends
 * Refresh. The adapter holds this fragment as its QuestionTrackingListener, and the schedule
 * receiver follows onResume and onPause.
 */
package com.norvilio.reg.spid35app.account.ui

import account.di.AccountComponents
import analytics.SpidAnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrequentQuestionsBinding
import app.di15.ComponentProvider
import app.help.state.QueryFrequentQuestionsState
import app.resources2.StringResources
import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion
import com.norvilio.reg.spid35app.account.ui.adapter.FrequentQuestionsAdapter
import com.norvilio.reg.spid35app.account.ui.adapter.QuestionTrackingListener
import com.norvilio.reg.spid35app.account.ui.decoration.FlagDividerDecoration
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import dialog.FullScreenDialog
import loading.LoadingDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import host.ActivityHost
import javax.inject.Inject
import ui.intent2.HelpUiIntent
import viewmodel2.FrequentQuestionsViewModel

class FrequentQuestionsFragment : NotifyAlarmBaseFragment(), 
    ActivityHost, QuestionTrackingListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var injectedHelper: LoadingDialogFragment

    /**
     * Coroutines started with this context run on the Android main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var binding: FrequentQuestionsBinding
    /**
     * Required by ActivityHost; starts with no dialog.
     */
    override var fullScreenDialog: FullScreenDialog? = null
    

    private val viewModelLazy: Lazy<FrequentQuestionsViewModel> = lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(FrequentQuestionsViewModel::class.java)
    }

    private val viewModel: FrequentQuestionsViewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrequentQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens before observeUiState first touches the lazy view model, which needs
        // viewModelFactory to be set.
        injectDependencies()
        observeUiState()
        setupBackButton()
        // LiveData delivers values only once the view lifecycle is started, after onViewCreated
        // returns, so the adapter created here exists before submitAnswers casts and uses it.
        setupRecyclerView()

        binding.header.tvTitleStatusBar.text = getString(StringResources.frequent_questions)

        // Sent last, once the observer and the list are ready.
        viewModel.processIntent(
            HelpUiIntent.QueryFrequentQuestions(
                readQuestionsArgument()
            )
        )
    }

    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        val screenName = "Preguntas Frecuentes"
        val screenClass = this.javaClass.simpleName

        // The screen view is logged on every resume, not only on first display.
        analyticsLogger.logScreenView(screenName, screenClass)
        registerScheduleReceiver()
    }

    private fun readQuestionsArgument(): ArrayList<AnswerQuestion> {
        // A missing arguments bundle or key yields an empty list, which is still sent to the view
        // model.
        return arguments?.getParcelableArrayList<AnswerQuestion>("FAQ")
            ?: arrayListOf()
    }

    private fun observeUiState() {
        viewModel.getStateLiveData().observe(
            viewLifecycleOwner,
            Observer { uiState ->
                renderUiStates(uiState)
            }
        )
    }

    fun renderUiStates(uiState: QueryFrequentQuestionsState) {
        when (uiState) {
            is QueryFrequentQuestionsState.QueryEmpty -> {
                // An empty result closes the screen instead of showing an empty list.
                findNavController().popBackStack()
            }

            is QueryFrequentQuestionsState.QueryLoading -> {
            }

            is QueryFrequentQuestionsState.QuerySuccess -> {
                submitAnswers(uiState)
            }

            is QueryFrequentQuestionsState.QueryError -> {
                // A query error shows the host's full-screen notice rather than an inline error.
                showSessionExpiredDialog(requireContext(), childFragmentManager)
            }

            else -> {

            }
        }
    }

    private fun submitAnswers(state: QueryFrequentQuestionsState.QuerySuccess) {
        // Reuses the adapter installed in setupRecyclerView; the cast depends on that setup having
        // run.
        val adapter = binding.frequentQuestionsList.adapter as FrequentQuestionsAdapter
        adapter.updateQuestions(state.frequentQuestions)
    }
    
    private fun injectDependencies() {
        val component = (requireContext().applicationContext as ComponentProvider).getComponent()
        AccountComponents
            .createFactory()
            .create(component)
            .injectFrequentQuestionsFragment(this)
    }

    /**
     * System back and the header arrow both send Back, so the view model decides what happens next
     * in both cases.
     */
    override fun onBackPressed() {
        viewModel.processIntent(HelpUiIntent.Back)
    }
    
    private fun setupBackButton() {
        binding.header.ivBackButton.setOnClickListener {
            viewModel.processIntent(HelpUiIntent.Back)
        }
    }

    private fun setupRecyclerView() {
        val dividerItemDecoration = DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.VERTICAL
        )
        // The adapter starts with an empty list that submitAnswers fills later.
        val answers = mutableListOf<AnswerQuestion>()
        val adapter = FrequentQuestionsAdapter(answers, this)
        val recyclerView: RecyclerView = binding.frequentQuestionsList
        
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // The decoration asks the adapter, for each item position, whether that question is
            // flagged.
            addItemDecoration(FlagDividerDecoration(
                binding.frequentQuestionsList
            ) { position ->
                adapter.getQuestion(position).isFlagged
            })
        }
    }

    /**
     * Accepting the dialog shown for QueryError sends Refresh to the view model.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.processIntent(HelpUiIntent.Refresh)
    }

    override fun trackQuestion(questionText: String) {
        // The adapter got this fragment as its listener; each reported question text is logged as
        // the FAQ name.
        analyticsLogger.logFaqClick(faqName = questionText)
    }
}
