package kz.lanvotia.mobile.screens.productlist

import actions.PlpActions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.catalog.args.ProductListFragmentArgs
import app.filter.toFilterParams
import app.filter4.groupParamsByKey
import app.sort.SortOptions
import app.sort.SortParam
import app.ui.components.ProductPLP
import app.ui.components.SubToolbarInfo
import base.BaseFragment
import catalog.joinCategories
import common.ProductDetailsNavigation
import extensions.observeWhile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.error.NoInternetScreen
import kz.lanvotia.mobile.screens.error.SomethingWrongScreen
import kz.lanvotia.mobile.screens.filter.FilterFragment
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import kz.lanvotia.mobile.screens.searchResult.PlpScreen
import navigation.navigateSafe
import sorting.SortingBottomSheet

/**
 * A catalogue category's product list (destination productListFragment, arguments as
 * ProductListFragmentArgs): its products a page at a time under the category's title, narrowed by the
 * filters it was opened with and those chosen in the catalogue's filter sheet, in the chosen order; a
 * product opens its page, its cart button adds it (with its promotions), a signed-in user's heart puts
 * it on the wish list.
 */
class ProductListFragment : BaseFragment(), PlpActions {

    val args by lazy { ProductListFragmentArgs.fromBundle(requireArguments()) }

    private val productListViewModel: ProductListViewModel by viewModels()
    private val addToWishListViewModel: AddToWishListViewModel by viewModels()
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    lateinit var sessionManager: SessionManager

    /** AppFragmentInjector hands the list the app's analytics and its list analytics; it reports nothing through them. */
    lateinit var analyticsTracker: analytics.AppAnalytics
    lateinit var plpAnalytics: plpanalytics.PlpAnalytics

    /** The filters sent with each page: the category's own, then those chosen in the filter sheet. */
    private val appliedFilters = arrayListOf<FilterParams>()
    private var rangeValues: List<RangeValue<*>>? = null
    private var sortParams: SortParam = SortOptions.defaultSortOptions[0]
    private val uiState = MutableStateFlow(SubToolbarInfo(isFilterSubmitted = false, sortTitleId = sortParams.sortTitleId))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.safeArr?.mapTo(appliedFilters) { it.toFilterParams() }
        if (savedInstanceState == null) loadProducts(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            lifecycleScope.launch {
                val isAuthorized = sessionManager.isAuthorized()
                setContent {
                    PlpScreen(
                        viewModel = productListViewModel,
                        subToolbarInfo = uiState,
                        isAuthorized = isAuthorized,
                        topBar = {
                            PdsTopAppBar(
                                content = { Text(text = args.categoryTitle) },
                                hasNavigation = true,
                                onNavigationClick = { findNavController().popBackStack() },
                            )
                        },
                    )
                }
            }
        }

    // The chosen filters grouped by filter, and the order, as the category listing's query parameters.
    private fun loadProducts(page: Int) {
        val filters = groupParamsByKey(appliedFilters).orEmpty() +
            mapOf("sort_by" to listOf(sortParams.sortType), "sort_order" to listOf(sortParams.orderType))
        productListViewModel.loadProducts(args.catalogType.orEmpty(), args.categoryId, page, filters)
    }

    override fun onPageChanged(page: Int) {
        if (page > 1) loadProducts(page)
    }

    override fun onRefresh() = loadProducts(1)

    override fun onSortingTabClicked() {
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showBottomSheet(sheetState) {
            SortingBottomSheet(sheetState = sheetState, selected = sortParams, options = SortOptions.defaultSortOptions, onSelected = { param ->
                sortParams = param
                uiState.value = uiState.value.copy(sortTitleId = param.sortTitleId)
                loadProducts(1)
            })
        }
    }

    override fun onFilterRemoved(filterId: String) {
        appliedFilters.removeAll { it.filterId == filterId }
        uiState.value = uiState.value.copy(isFilterSubmitted = appliedFilters.isNotEmpty())
        loadProducts(1)
    }

    override fun onSimpleAction() = Unit

    override fun openFiltersActivity(filterCode: String?) {
        FilterFragment.showCatalogFilter(this, args.categoryId, appliedFilters, rangeValues, filterCode, args.subcategoryList) { filters, ranges, _ ->
            appliedFilters.clear()
            appliedFilters.addAll(filters)
            rangeValues = ranges
            uiState.value = uiState.value.copy(isFilterSubmitted = filters.isNotEmpty())
            loadProducts(1)
        }
    }

    @Composable
    override fun NetworkErrorContent() = NoInternetScreen(onReloadClick = { loadProducts(1) })

    @Composable
    override fun ResponseErrorContent() = SomethingWrongScreen(onReloadClick = { loadProducts(1) })

    /** The product's page. */
    override fun onStickerAdded(item: ProductPLP) {
        findNavController().navigateSafe(
            ProductDetailsNavigation(
                referrer = AppScreen(screen = Screen.Listing, categories = listOf(args.categoryId)),
                sku = item.sku,
                title = item.title,
                image = item.images.getOrNull(0).orEmpty(),
                reesBlockId = "",
                scroll = -1,
                categoryType = args.categoryType,
                attributionId = null,
                params = null,
            )
        )
    }

    /** Adds the product to the cart once its promotions are known. */
    override fun onItemOpened(item: ProductPLP) {
        val product = productListViewModel.products.firstOrNull { it.sku == item.sku } ?: return
        productListViewModel.createAddRequest(
            product.sku.orEmpty(),
            product.brand.orEmpty(),
            product.categories?.joinCategories(false).orEmpty(),
            product.isPreorder == true,
        ).observeWhile(viewLifecycleOwner) { promotions -> mainActivityViewModel.addToCart(product, promotions) }
    }

    override fun onItemClosed(item: ProductPLP) {
        findNavController().navigate(R.id.cartFragment)
    }

    override fun onStickerSelected(item: ProductPLP) {
        val product = productListViewModel.products.firstOrNull { it.sku == item.sku }
        lifecycleScope.launch { addToWishListViewModel.addRemoveFromWishList(product, item.isInWishList) }
    }

    override fun onStickerRemoved(item: ProductPLP) = Unit

    override fun setTitle(title: String) = Unit

    override fun setSubtitle(subtitle: String) = Unit

    override fun setError(error: String?) = Unit
}
