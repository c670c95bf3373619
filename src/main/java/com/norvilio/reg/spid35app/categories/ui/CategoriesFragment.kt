/*
 * Shows the categories in a two-column grid driven by CategoriesViewModel's state. render turns
 * each CategoriesEvent into the loader, the grid, an empty list or the error layout, whose button
 * restarts the load. A tap sends an intent to the view model, which answers
 * NavigateToCategorySelectedFragment. openProductList then stores the category in commonCart's
 * delivery state with destination PRODUCTS_LIST. openPendingProductList clears that destination
 * and navigates, and onResume runs the same check.
 */
package com.norvilio.reg.spid35app.categories.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import analytics.SpidAnalyticsLogger
import app.catalog.state2.Back
import app.catalog.state2.Cancel
import app.catalog.state2.CategoriesEvent
import app.catalog.state2.Clear
import app.categories.subcategory.CategoryAdapter
import app.categories.subcategory.CategoryClickCallback
import app.categories2.CategoryViewIds
import app.di.factories.CategoriesViewModel
import app.di15.ComponentProvider
import app.di8.DaggerCategoriesComponent
import app.pricing.PlpArguments
import app.pricing.PlpDestination
import app.resources2.StringResources
import app.ui.binding.FragmentCategoriesBinding
import app.viewmodel.BaseCartFragment
import categories.event.CategoryEvent
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showChildLoading

/**
 * The categories tab: the active categories of the CMS tree in a grid. A tapped category is handed
 * to the product list through the cart manager's PLP arguments, which is also how other screens
 * (offers, home) open a category's products in this tab.
 */
class CategoriesFragment : BaseCartFragment(), CategoryClickCallback {

    lateinit var analyticsTracker: SpidAnalyticsLogger

    lateinit var loadingDialogFragment: LoadingDialogFragment

    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window. This is
     * why showCategories and showError check _binding before using it.
     */
    private val binding get() = _binding!!

    /**
     * Built on first read, the observe call in onViewCreated, by which time onAttach has run the
     * injection.
     */
    private val viewModel: CategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CategoriesViewModel::class.java]
    }

    override fun onAttach(context: android.content.Context) {
        // Injection runs before super.onAttach. The application object must implement
        // ComponentProvider, or this cast throws.
        DaggerCategoriesComponent.builder()
            .create((context.applicationContext as ComponentProvider).getComponent())
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.tvTitleStatusBar.text = getString(StringResources.menu_categories)
        binding.header.ibBackButton.visibility = View.GONE
        // Gives the header's label to the base class's orderStateLabel member.
        orderStateLabel = binding.header.orderStateLabel
        binding.categoryContainer1.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.sellerErrorLayout.btnActionFirst.setOnClickListener { viewModel.handleIntent(CategoryEvent.Start) }
        viewModel.getState().observe(viewLifecycleOwner, ::render)
        initialize()
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.logScreenView("Categories", "Categories")
        // Runs on every resume. If a category is still marked with PRODUCTS_LIST in the delivery
        // state, the product list opens once this tab is visible again.
        openPendingProductList()
    }

    override fun refresh() {
        viewModel.handleIntent(CategoryEvent.Start)
    }

    override fun onCategoryClicked(category: Category) {
        viewModel.handleIntent(CategoryEvent.NavigateToCategorySelectedFragment(category))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun render(event: CategoriesEvent) {
        // Empty removes the adapter, leaving the grid blank without touching the error layout.
        // Error, ErrorGeneral, Hidden and Clear all show the same error layout. Done, Dismiss,
        // Back and Cancel only hide the loader.
        when (event) {
            is CategoriesEvent.Loading -> loadingDialogFragment.showChildLoading(childFragmentManager)
            is CategoriesEvent.ShowCategories -> {
                // Only a fresh response is stored on the view model; ShowCategoriesStored renders
                // without storing.
                viewModel.categoriesResponse = event.categories
                showCategories(event.categories)
            }
            is CategoriesEvent.ShowCategoriesStored -> showCategories(event.categories)
            is CategoriesEvent.NavigateToCategorySelectedFragment -> openProductList(event.category)
            is CategoriesEvent.Retry -> viewModel.handleIntent(CategoryEvent.Start)
            is CategoriesEvent.Empty -> binding.categoryContainer1.adapter = null
            is CategoriesEvent.Error, is CategoriesEvent.ErrorGeneral, is CategoriesEvent.Hidden, Clear -> showError()
            is CategoriesEvent.Done, is CategoriesEvent.Dismiss, Back, Cancel -> loadingDialogFragment.hideLoading()
        }
    }

    private fun showCategories(response: CategoriesResponse) {
        loadingDialogFragment.hideLoading()
        // The loader is hidden even when the view is gone, but views are touched only while the
        // binding exists.
        _binding ?: return
        binding.sellerErrorLayout.rootView.visibility = View.GONE
        binding.categoryContainer1.visibility = View.VISIBLE
        // Only an explicit isActive of false is dropped; true and null both stay. A null content
        // or category list gives an empty grid.
        val categories = ArrayList(response.content?.categories.orEmpty().filter { it.isActive != false })
        binding.categoryContainer1.adapter = CategoryAdapter(categories, this)
    }

    private fun showError() {
        loadingDialogFragment.hideLoading()
        _binding ?: return
        binding.categoryContainer1.visibility = View.GONE
        binding.sellerErrorLayout.rootView.visibility = View.VISIBLE
    }

    private fun openProductList(category: Category) {
        // The category goes into the shared cart manager's state rather than into navigation
        // arguments. The navigation itself happens only through openPendingProductList.
        commonCart.setDeliveryState(PlpArguments(category = category, destination = PlpDestination.PRODUCTS_LIST))
        openPendingProductList()
    }

    /** Goes on to the product list when a category is waiting for it in the PLP arguments. */
    private fun openPendingProductList() {
        val arguments = commonCart.deliveryState
        if (arguments.destination == PlpDestination.PRODUCTS_LIST && arguments.category != null) {
            // The destination is cleared before navigating, which makes the request one-shot. The
            // next onResume finds a null destination and stays here, while the category itself
            // stays in the state.
            commonCart.setDeliveryState(arguments.copy(destination = null))
            findNavController().navigate(CategoryViewIds.action_categoriesFragment_to_productListFragment)
        }
    }
}
