/*
 * Builds the search-results screen in Compose: a themed layout holding the sticker description
 * sheet, the fragment's toolbar and a product list fed by the fragment's view-model flows and live
 * data. The list gets the fragment itself as handler for favorite, compare and add-to-cart clicks,
 * and expanded is passed on as isFullEco. After each successful composition it records the
 * fragment in the debug logger and calls fillWishListByList.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.productdetails.FeatureFlags
import kf0.DebugLogger
import kz.lanvotia.catalog.bottomsheet.ShowStickerDescription
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.uicomponents.plp.PlpProductType
import kz.lanvotia.mobile.uicomponents.plp.PlpListContent
import kz.lanvotia.ui.utils.recordScroll
import ui.state.UiState
import w00.buildFilterParamsMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.fillMaxSize

class SearchResultContent(
    val fragment: SearchResultFragment,
    val expanded: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on Unit, so the log entry is written once when this content enters composition,
        // not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            DebugLogger.log("SearchResultFragment")
        }
        PDSTheme {
            ShowStickerDescription(fragment, fragment.searchResultViewModel.stickerDelegate)
            // Observed as Compose state, so a change of chosen category recomposes the screen and
            // updates the list's nodeId.
            val chosenCategoryId = fragment.searchResultViewModel.chosenCategoryIdLive.observeAsState()

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                fragment.SearchResultToolbar()

                // The zIndex of -1 draws the list beneath its Column siblings where they overlap.
                // currentPage is passed as a lambda, so the list reads the fragment's page each
                // time it needs it rather than a value fixed at composition.
                PlpListContent(
                    type = PlpProductType.LANVOTIA,
                    modifier = Modifier
                        .background(PDSTheme.colors.background.primary, RectangleShape)
                        .fillMaxSize()
                        .zIndex(-1f),
                    errorFlow = fragment.searchResultViewModel.errorFlow.collectAsState(initial = null),
                    uiState = fragment.uiState,
                    filters = fragment.searchResultViewModel.selectedFilters.collectAsState().value.let {
                        // Combines the selected ranges with the category list to build the filter
                        // map; both are collected here, so a change in either recomposes the
                        // screen and rebuilds the map.
                        buildFilterParamsMap(it, fragment.searchResultViewModel.categoryList.collectAsState().value)
                    },
                    stickers = remember { mutableStateOf(emptyList()) },
                    categories = fragment.searchResultViewModel.categories.collectAsState(),
                    title = fragment.searchResultViewModel.pageTitle.collectAsState(),
                    products = fragment.searchResultViewModel.productListFlow(fragment.requireContext())
                        .collectAsState(initial = listOf()),
                    isLoading = fragment.searchResultViewModel.isLoading,
                    onFavoriteClicked = fragment,
                    onProductCompareClicked = fragment,
                    onProductAddToCartClicked = fragment,
                    resultsState = fragment.searchResultViewModel.resultsState.collectAsState(initial = UiState.Initial),
                    showDividers = false,
                    isEco2835Enabled = FeatureFlags.isEco2835Enabled,
                    currentPage = { fragment.currentPage },
                    isFullEco = expanded,
                    nodeId = chosenCategoryId.value,
                    screenPath = "search_results",
                    screenEnum = Screen.Search,
                    query = fragment.searchResultViewModel.searchQuery,
                    onScrolled = { fragment.recordScroll(it)}
                )
            }

            // SideEffect runs after every successful composition and recomposition, so both calls
            // repeat whenever observed state changes.
            SideEffect {
                DebugLogger.record(fragment)
                fragment.fillWishListByList()
            }
        }
    }
}
