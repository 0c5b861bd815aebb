/*
 * Shows the search results for the query passed in the fragment's arguments and turns every user
 * action into a search through SearchResultViewModel. onCreate parses the initial filters from a
 * JSON argument, selects a category if one was passed, and starts the first search. Changes to
 * category, sort order or filters call clearResults and then reload page 1 through loadProducts;
 * the two error screens reload page 1 without clearing. The fragment-side sort and range state
 * (sortParams, rangeValue) is sent with every search, alongside the view model's chosen category
 * and appliedFilters. The sub-toolbar reads its sort title and filter flag from uiState.
 */
package kz.lanvotia.mobile.screens.searchResult

import actions.PlpActions
import app.resources3.StickerActions
import app.resources3.StickerListActions
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import common.ProductDetailsNavigation
import extensions.collectWhenStarted
import extensions.observeWhile
import catalog.joinCategories
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import kz.lanvotia.mobile.screens.error.NoInternetScreen
import kz.lanvotia.mobile.screens.error.SomethingWrongScreen
import kz.lanvotia.mobile.screens.filter.FilterFragment
import kz.lanvotia.mobile.screens.preorder.PreorderViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import navigation.navigateSafe
import org.json.JSONException
import org.json.JSONObject
import plpanalytics.PlpAnalytics
import preferences.AppPreferences
import app.ui.components.ProductPLP
import app.ui.components.SubToolbarInfo
import app.sort.SortOptions
import app.sort.SortParam
import sorting.SortingBottomSheet

/**
 * Receives the list, sticker and sort/filter callbacks from the Compose screen built in
 * onCreateView.
 */
class SearchResultFragment : BaseFragment(), PlpActions, StickerActions, StickerListActions {

    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    internal val productDetailsViewModel: ProductDetailsViewModel by viewModels()
    internal val searchResultViewModel: SearchResultViewModel by viewModels()

    internal val addToWishListViewModel: AddToWishListViewModel by viewModels()
    /**
     * Returns the same instance as addToWishListViewModel.
     */
    internal val viewModel get() = addToWishListViewModel
    internal val preorderViewModel: PreorderViewModel by viewModels()

    @Inject
    lateinit var plpAnalytics: PlpAnalytics

    /**
     * Holds the first range value returned by the filter screen, or null. It is sent with every
     * search, offered back to the filter screen when it opens, and dropped when a filter with the
     * same id is removed.
     */
    internal var rangeValue: RangeValue<*>? = null

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Starts as the first discount sort option and is replaced from the sorting sheet; each search
     * sends its sortType and orderType as a Pair.
     */
    internal var sortParams: SortParam = SortOptions.discountSortOptions[0]

    /**
     * Read once from the arguments and false when there are none. When true, onCreate selects the
     * "chosen_category" argument; when false, onCreateView clears the chosen category.
     */
    internal val isCategoryChosen by lazy {
        arguments?.getBoolean("is_category_chosen") ?: false
    }
    /**
     * Holds the JSON filter argument, or an empty string when it is missing; only onCreate parses
     * it.
     */
    private val searchFilters by lazy {
        arguments?.getString("searchFilters").orEmpty()
    }
    /**
     * Holds the query this screen was opened with. It is shown in the toolbar and sent with every
     * search, and it is empty when the argument is missing.
     */
    private val searchQuery by lazy {
        arguments?.getString("query").orEmpty()
    }
    internal fun getSearchQuery() = searchQuery

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * The initializer reads sortParams, so sortParams must stay declared above this property.
     * Every later update builds a new SubToolbarInfo that copies whichever field is not changing.
     */
    internal val uiState = MutableStateFlow(
        SubToolbarInfo(
            isFilterSubmitted = false,
            sortTitleId = sortParams.sortTitleId
        )
    )
    /**
     * Holds the last page reported by onPageChanged; loadProducts takes its page as a parameter of
     * the same name, which hides this field inside that method.
     */
    private var currentPage = 1

    fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Uses the code as a category: it selects it, clears the old results and searches page 1
     * again.
     */
    override fun setTitle(code: String) {
        searchResultViewModel.selectCategory(code)
        searchResultViewModel.clearResults()
        loadProducts(currentPage = 1, overridePrevious = false)
    }

    @Composable
    internal fun SearchResultToolbar() {
        PdsTopAppBar(
            content = { Text(text = searchQuery) },
            hasNavigation = true,
            onNavigationClick = { findNavController().popBackStack() }
        )
    }

    @Composable
    override fun NetworkErrorContent() {
        // Retries page 1 without clearing the results first.
        NoInternetScreen(onReloadClick = {
            loadProducts(1, overridePrevious = false)
        })
    }

    override fun onItemOpened(productPLP: ProductPLP) {
        // If the view model cannot match the item to a full product, nothing happens.
        val plpProduct = searchResultViewModel.findProduct(productPLP) ?: return
        // Tags the product as coming from search, with the current search query id, before
        // addToCart decides between opening the cart and adding the product.
        addToCart(
            plpProduct.copy(
                source = "search",
                sourceQueryId = searchResultViewModel.searchQueryID.value
            )
        )
    }

    override fun onStickerAdded(productPLP: ProductPLP) {
        val controller = findNavController()
        val screen = Screen.Search
        val searchQuery = this.searchQuery
        val categories = listOf(searchResultViewModel.chosenCategory.value)
        // The referrer records the Search screen, this fragment's own query and the one currently
        // chosen category.
        val productStatus = AppScreen(
            screen = screen,
            searchQuery = searchQuery,
            categories = categories
        )
        val link = productPLP.sku
        val title = productPLP.title
        val image = productPLP.images.getOrNull(0).orEmpty()
        // Unlike the local searchQuery above, this is the query the view model last searched with.
        val query = searchResultViewModel.searchQuery
        val searchQueryId = searchResultViewModel.searchQueryID.value
        // Gives the item's position in the view model's product list, or -1 when the sku is not
        // there.
        val itemIndex = searchResultViewModel.products.indexOfFirst {
            it.sku == productPLP.sku
        }
        val algoliaAnalytics = ProductDetailsParams.AlgoliaAnalytics(
            itemIndex,
            "search",
            searchQueryId,
            productPLP.sku,
            "search_results",
            productPLP.title
        )

        controller.navigateSafe(
            ProductDetailsNavigation(
                referrer = productStatus,
                sku = link,
                title = title,
                image = image,
                reesBlockId = "",
                -1,
                null,
                query,
                ProductDetailsParams(
                    algoliaAnalytics
                )
            )
        )
    }

    override fun onStickerRemoved(productPLP: ProductPLP) {
    }

    override fun setError(code: String?) {
    }

    override fun onStickerSelected(productPLP: ProductPLP) {
        // The current isInWishList flag of the clicked item is passed along, so the view model
        // decides whether to add or remove it.
        val plpProduct = searchResultViewModel.findProduct(productPLP)
        val isInWishList = productPLP.isInWishList

        // Runs in the fragment's lifecycleScope, so the wish-list call is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch {
            addToWishListViewModel.addRemoveFromWishList(plpProduct, isInWishList)
        }
    }

    override fun onItemClosed(productPLP: ProductPLP) {
        findNavController().navigate(R.id.cartFragment)
    }

    // Returns the label only when no access token is stored
    internal suspend fun getAccessTokenOrNull(label: String): String? {
        val accessToken = sessionManager.fetchAccessToken()
        return if (accessToken.isEmpty()) label else null
    }

    /**
     * Every search sends a one-element category list (the chosen category, even when empty), the
     * current sort pair, the view model's appliedFilters and rangeValue. Only onCreate passes
     * overridePrevious = true.
     */
    internal fun loadProducts(currentPage: Int, overridePrevious: Boolean) {

        with(searchResultViewModel) {
            search(
                // The screen's own query: inside with(), a bare searchQuery is the view model's
                // last searched one, empty before the first search.
                queryString = this@SearchResultFragment.searchQuery,
                hierarchicalCategories = listOf(chosenCategory.value),
                currentPage = currentPage,
                sortParams = Pair(sortParams.sortType, sortParams.orderType),
                filterParams = appliedFilters,
                rangeValue = rangeValue,
                overridePrevious = overridePrevious
            )
        }

    }

    override fun setSubtitle(code: String) {
    }

    /**
     * Only pages above 1 start a load here; page 1 is always loaded by the reset paths. For
     * example, page 3 calls loadProducts(3, false), while page 1 only stores the number.
     */
    override fun onPageChanged(page: Int) {
        currentPage = page
        if (page > 1) {
            loadProducts(page, overridePrevious = false)
        }
    }

    override fun onRefresh() {
        // The refreshing flag is set before the results are cleared and page 1 is searched again.
        searchResultViewModel.isRefreshing.value = true
        searchResultViewModel.clearResults()
        loadProducts(1, overridePrevious = false)
    }

    override fun onSortingTabClicked() {
        // The sheet skips its half-expanded state and opens straight to full height.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showBottomSheet(sheetState) {
            SortingBottomSheet(
                sheetState = sheetState,
                selected = sortParams,
                onSelected = { param ->
                    sortParams = param
                    uiState.value = SubToolbarInfo(
                        isFilterSubmitted = uiState.value.isFilterSubmitted,
                        sortTitleId = param.sortTitleId
                    )
                    searchResultViewModel.clearResults()
                    loadProducts(1, overridePrevious = false)
                }
            )
        }
    }

    override fun onFilterRemoved(filterId: String) {
        // Removes the id both from the range selections (matched on id) and from the filter params
        // (matched on filterId).
        searchResultViewModel.selectedFilters.value =
            searchResultViewModel.selectedFilters.value.filter { it.id != filterId }
        searchResultViewModel.filterParams.value =
            searchResultViewModel.filterParams.value.filter {
                it.filterId != filterId
            }
        // Computed after both lists are updated. For example, removing "brand" from [brand, color]
        // leaves the flag true, while removing the last filter sets it to false.
        uiState.value = SubToolbarInfo(
            isFilterSubmitted = searchResultViewModel.filterParams.value.isNotEmpty() ||
                searchResultViewModel.selectedFilters.value.isNotEmpty(),
            sortTitleId = uiState.value.sortTitleId
        )
        // appliedFilters is rebuilt from the remaining params before the search, because
        // loadProducts sends appliedFilters and not filterParams.
        searchResultViewModel.appliedFilters.clear()
        searchResultViewModel.appliedFilters.addAll(searchResultViewModel.filterParams.value)
        if (rangeValue?.id == filterId) rangeValue = null
        searchResultViewModel.clearResults()
        loadProducts(1, overridePrevious = false)
    }

    override fun onSimpleAction() {
        // Resets the chosen category to an empty string and then searches page 1 again.
        searchResultViewModel.chosenCategory.value =
            ""
        searchResultViewModel.clearResults()
        loadProducts(1, overridePrevious = false)
    }

    override fun openFiltersActivity(filterCode: String?) {
        val rangeValue1 = rangeValue
        // The current range value is passed as a one-element list, or as null when there is none.
        val appliedProductType =
            if (rangeValue1 != null) listOf(
                rangeValue1
            ) else null
        val menuItems = arrayOf(searchResultViewModel.chosenCategory.value)
        // Category entries with a null code or title are passed to the filter screen as empty
        // strings.
        val types = searchResultViewModel.categories.value.map {
            CategorySubcategory(
                code = it.code.orEmpty(),
                title = it.title.orEmpty()
            )
        }.toTypedArray()

        FilterFragment.showSearchFilter(
            this,
            searchQuery,
            searchResultViewModel.appliedFilters,
            appliedProductType,
            menuItems,
            filterCode,
            types
        ) { filters, rangeValues, _, _ ->
            rangeValue = rangeValues?.firstOrNull()
            searchResultViewModel.filterParams.value = filters
            searchResultViewModel.selectedFilters.value = rangeValues.orEmpty()
            searchResultViewModel.appliedFilters.clear()
            searchResultViewModel.appliedFilters.addAll(filters)
            searchResultViewModel.clearResults()
            loadProducts(1, overridePrevious = false)
        }
    }

    internal fun addToCart(productPLP: ProductCC) {
        // Only an explicit true counts as in the cart; null or false goes on to the promotions
        // lookup.
        if (productPLP.isInCart == true) {
            findNavController().navigate(R.id.cartFragment)
        } else {
            // The promotions are looked up by sku, brand, joined categories and the preorder flag,
            // with missing values sent as empty strings or false. Each result that reaches the
            // observer adds the product through the activity's view model. Because
            // viewLifecycleOwner is used, this method must only be called while the fragment's
            // view exists.
            searchResultViewModel.getProductPromotions(
                productPLP.sku.orEmpty(),
                productPLP.brand.orEmpty(),
                productPLP.categories?.joinCategories(false).orEmpty(),
                productPLP.isPreorder == true
            ).observeWhile(
                viewLifecycleOwner
            ) { promotions ->
                mainActivityViewModel.addToCart(productPLP, promotions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics are reset every time the fragment is created, before anything is loaded.
        plpAnalytics.reset()

        setHasOptionsMenu(true)
        try {
            // Expects an object that maps each filter id to an array, such as {"brand":["A","B"]}.
            // A string that is not a JSON object throws JSONException, which is caught, so no
            // filters are applied.
            val jsonObject = JSONObject(searchFilters)
            val selectedParamsList = mutableListOf<FilterParams>()
            val keys = jsonObject.keys()

            while (keys.hasNext()) {
                val filterId = keys.next()
                // A value that is not an array also throws. Since the collected list is only added
                // after the loop, that one value discards every filter parsed so far.
                val filterNames = jsonObject.getJSONArray(filterId)

                for (index in 0 until filterNames.length()) {
                    // Name and symbol are the same array element. "A" under "brand" becomes
                    // FilterParams("brand", "A", "A", filterTitle = "brand").
                    val filterName = filterNames[index].toString()
                    val filterSymbol = filterNames[index].toString()

                    selectedParamsList.add(
                        FilterParams(
                            filterId,
                            filterSymbol,
                            filterName,
                            filterTitle = filterId
                        )
                    )
                }
            }

            // After recreation the view-model-scoped filters are kept, so the parsed list is not
            // added a second time.
            if (savedInstanceState == null) {
                searchResultViewModel.appliedFilters.addAll(selectedParamsList)
            }
        } catch (e: JSONException) {
        }
        if (isCategoryChosen) {
            searchResultViewModel.selectCategory(
                arguments?.getString("chosen_category").orEmpty()
            )
        }
        // Runs on every onCreate, including recreation, and is the only search that passes
        // overridePrevious = true.
        loadProducts(currentPage = 1, overridePrevious = true)
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Unless a category came from the arguments, the chosen category is cleared each time the
        // view is created, which happens after onCreate has already started its first search.
        if (!isCategoryChosen) {
            searchResultViewModel.clearChosenCategory()
        }
        // The listener is registered on the activity's fragment manager with this fragment as
        // owner, so it is removed when the fragment is destroyed and refreshes wish-list marks
        // whenever "ADD_TO_FAVORITES" is delivered.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ADD_TO_FAVORITES",
            this
        ) { _, _ ->
            searchResultViewModel.fillWishListByList()
        }

        // The content is set only after isAuthorized returns, so the ComposeView stays empty until
        // then. The value is fixed for the life of this view.
        return ComposeView(requireContext()).apply {
            lifecycleScope.launch {
                val isAuthorized = sessionManager.isAuthorized()
                setContent {
                    PlpScreen(
                        viewModel = searchResultViewModel,
                        subToolbarInfo = uiState,
                        isAuthorized = isAuthorized,
                        topBar = { SearchResultToolbar() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission of the products flow refreshes the wish-list marks on the results.
        collectWhenStarted(searchResultViewModel.productsFlow) {
            searchResultViewModel.fillWishListByList()
        }
        // Each cart update asks the activity's view model to refresh the cart count.
        collectWhenStarted(searchResultViewModel.cartUpdates) {
            mainActivityViewModel.updateCartCount()
        }

        // A null value is ignored; a product goes through the same cart-or-promotions path as an
        // opened item.
        searchResultViewModel.preOrderCartContent.observe(viewLifecycleOwner, Observer {

            if (it != null) {
                addToCart(it)
            }
        })
    }

    @Composable
    override fun ResponseErrorContent() {
        // Like the network error screen, this retries page 1 without clearing the current results.
        SomethingWrongScreen(
            onReloadClick = {
                loadProducts(1, overridePrevious = false)
            })
    }

}
