/*
 * Shows the first welcome screen. Non-production checks builds get a Compose page with a single
 * continue button; other builds get a ViewPager2 carousel of cards whose page colour drives the
 * status bar and the background. onViewCreated injects dependencies first, then observes the view
 * model's state. renderUiStates reacts to each state: Empty builds the carousel and hands the view
 * model a context, Loaded fills the cards, and Error or Refreshing move to the animation screen.
 * The carousel's continue button only sends ContextCleared to the view model.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.login2.CardsAdapter
import app.login2.WelcomeCarouselViewModel
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelledButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize16
import app.config.SpidEnvironment
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.databinding.WelcomeCarouselBinding
import app.di11.AppComponentFactory
import app.domain.IsCountryPendingUseCase
import app.intent.ContextIntent
import javax.inject.Inject
import logging.Logger
import app.factory.multi.WelcomeCardLocal
import app.resources5.IdResources
import app.resources2.ArrayResources
import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.login.state.CardsState as WelcomeCarouselUiState

class WelcomeCarouselFragment : BaseFragment() {
    /**
     * Both injected fields are set by injectDependencies in onViewCreated, and reading either
     * before that throws because they are lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var isCountryPendingUseCase: IsCountryPendingUseCase

    /**
     * This is lazy so the factory is read on first use, which is observeUiState, after injection
     * has run.
     */
    private val viewModel: WelcomeCarouselViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WelcomeCarouselViewModel::class.java)
    }

    private lateinit var binding: WelcomeCarouselBinding
    /**
     * Assigned only in setupCarousel, which runs on an Empty state, so setWelcomeItems relies on
     * an Empty state having been rendered before any Loaded one.
     */
    private lateinit var welComeAdapter: CardsAdapter

    private fun setWelcomeItems(cards: List<WelcomeCardLocal>) {
        welComeAdapter.setCards(cards)
    }

    private fun showLoadingState() {
        // The carousel and its adapter are built before the view model gets the context, so they
        // exist for any Loaded state that comes after.
        setupCarousel()
        viewModel.handleIntent(ContextIntent.ContextProvided(requireContext()))
        binding.btnContinue.visibility = View.VISIBLE
    }

    private fun navigateToAnimation() {
        findNavController().navigate(IdResources.action_welcomeCarouselFragment_to_animationFragment)
    }

    /**
     * The status bar takes the colour of the page shown.
     */
    private fun onPageColorChanged(@ColorRes color: Int) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), color)
    }

    private fun applyBackgroundColor(@ColorRes color: Int) {
        // Skips the change when the fragment has no context, whereas onPageColorChanged goes
        // through requireContext and throws.
        context?.let {
            binding.welcomeContainer.setBackgroundColor(ContextCompat.getColor(it, color))
        }
    }

    private fun injectDependencies() {
        // The application object must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        val appComponent = ((requireContext().applicationContext) as CoreComponentProvider).getComponent()
        AppComponentFactory.builder().create(appComponent).injectWelcomeCarouselFragment(this)
    }

    private fun setupClickListeners() {
        binding.btnContinue.setOnClickListener {
            viewModel.handleIntent(ContextIntent.ContextCleared)
        }
    }

    private fun setupCarousel() {
        welComeAdapter = CardsAdapter()
        binding.vpWelcome.adapter = welComeAdapter
        binding.vpWelcome.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // One background color per carousel page
        val colors = mutableListOf<Int>()
        resources.obtainTypedArray(ArrayResources.welcome_background_colors).let { typedArray ->
            for (i in 0 until typedArray.length()) {
                // A missing entry gives -1. Colours are picked by page position, so the array
                // needs one entry per card: with three colours, a fourth page would index past the
                // end of the list.
                colors.add(typedArray.getResourceId(i, -1))
            }
            // The ids are copied into colors before recycling, because the TypedArray can't be
            // read after it is recycled.
            typedArray.recycle()
        }

        binding.vpWelcome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageColorChanged(colors[position])
                applyBackgroundColor(colors[position])
            }
        })
        // The indicator is bound after the adapter is set, so it sees the pager's pages.
        binding.dotsIndicator.setViewPager2(binding.vpWelcome)
    }

    private fun observeUiState() {
        viewModel.state.observe(viewLifecycleOwner) { renderUiStates(it) }
    }

    fun renderUiStates(uiState: WelcomeCarouselUiState) {
        // Error and Refreshing both leave for the animation screen, and any other state is
        // ignored.
        when (uiState) {
            is WelcomeCarouselUiState.Error -> {
                navigateToAnimation()
            }
            is WelcomeCarouselUiState.Refreshing -> {
                navigateToAnimation()
            }
            is WelcomeCarouselUiState.Empty -> {
                showLoadingState()
            }
            is WelcomeCarouselUiState.Loaded -> {
                setWelcomeItems(uiState.cards)
            }
            else -> {  }
        }
    }

    override fun onBackPressed() {
        // Back closes the whole activity instead of popping the navigation stack.
        requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            // The status bar colour is set before inflation. A failure in either step is logged
            // and rethrown, so view creation still fails.
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.v2_primary_dark_cherry)
            binding = WelcomeCarouselBinding.inflate(inflater, container, false)
        } catch (e: Exception) {
            Logger.e(e, "FragmentWelcomeCarouselBinding.inflate")
            throw e
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection comes first because observeUiState reads viewModel, whose factory is injected
        // here.
        injectDependencies()
        observeUiState()
        setupClickListeners()

        // Non-production checks builds hide the carousel and show the Compose page, whose button
        // goes straight to the animation screen without the view model; resetState runs only in
        // the other branch.
        if (SpidEnvironment.CHECKS.isNonProd()) {
            onPageColorChanged(ColorResources.pink_cherry)
            with(binding) {
                welcomeContainer.visibility = View.GONE
                composeContainer.visibility = View.VISIBLE
                composeView.setContent {
                    renderContinueButton(
                        onClick = { navigateToAnimation() },
                    )
                }
            }
        } else {
            with(binding) {
                welcomeContainer.visibility = View.VISIBLE
                composeContainer.visibility = View.GONE
                onPageColorChanged(ColorResources.york_yellow)
            }
            viewModel.resetState()
        }
    }

    @Composable
    fun renderContinueButton(
        onClick: () -> Unit,
    ) {
        // The empty BoxWithConstraints fills the screen at zIndex 1, and the Column is drawn above
        // it at zIndex 2.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1F),
                contentAlignment = Alignment.BottomStart,
            ) {}
            Column(
                modifier = Modifier.zIndex(2F),
            ) {
                Box {
                    Column(
                        modifier = Modifier.padding(
                            start = marginSize16(),
                            top = 80.dp,
                        ),
                    ) {
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_spid_big), contentDescription = "",
                            tint = Color.Unspecified,
                        )
                        TitleText(
                            title = stringResource(StringResources.welcome_page_message),
                            color = Color.White,
                            fontSize = 24.sp,
                        )
                    }
                }
                // The spacer takes the height left over, which pushes the button to the bottom of
                // the column.
                Spacer(modifier = Modifier.weight(1F))
                LabelledButton(
                    modifier = Modifier.padding(marginSize16()),
                    text = stringResource(StringResources.checkout_continue_btn),
                    enabled = true,
                    height = dimensionResource(DimenResIds.margin_48),
                    onClick = onClick,
                )
            }
        }
    }
}
