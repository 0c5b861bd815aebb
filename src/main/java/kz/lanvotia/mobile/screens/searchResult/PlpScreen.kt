package kz.lanvotia.mobile.screens.searchResult

import actions.PlpActions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.SubToolbarInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import ui.state.UiState

/** What [PlpScreen] shows of a product list's view model (the search results', a category's). */
interface PlpListing {
    val resultsState: StateFlow<UiState<*>>
    val productsFlow: StateFlow<List<ProductCC>>
    val total: StateFlow<Int>
    val isLoading: StateFlow<Boolean>
}

/**
 * The search results (or a category's products): [topBar], the sort and filter line, then the found products, each opening its
 * page; a signed-in user marks them for the wish list, and anyone puts them in the cart. Reaching the
 * end of the list asks for the next page while more were found than are shown. A failed first page
 * shows the screen's error pages instead.
 */
@Composable
fun PlpActions.PlpScreen(
    viewModel: PlpListing,
    subToolbarInfo: StateFlow<SubToolbarInfo>,
    isAuthorized: Boolean,
    topBar: @Composable () -> Unit,
) {
    val toolbar by subToolbarInfo.collectAsState()
    val state by viewModel.resultsState.collectAsState()
    val products by viewModel.productsFlow.collectAsState()
    val total by viewModel.total.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        topBar()
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(toolbar.sortTitleId),
                modifier = Modifier.weight(1f).clickable { onSortingTabClicked() },
            )
            Text(
                text = stringResource(R.string.filters) + if (toolbar.isFilterSubmitted) " •" else "",
                modifier = Modifier.clickable { openFiltersActivity(null) },
            )
        }
        when (state) {
            UiState.Error.NetworkError -> NetworkErrorContent()
            is UiState.Error.ResponseError -> ResponseErrorContent()
            else -> {
                val scroll = rememberScrollState()
                // The next page once the end is in sight; a page is asked for once, as its first
                // product then lengthens the list.
                LaunchedEffect(products.size, total) {
                    if (products.isEmpty() || products.size >= total) return@LaunchedEffect
                    snapshotFlow { scroll.value >= scroll.maxValue }.first { it }
                    onPageChanged(products.size / SearchResultViewModel.PAGE_SIZE + 1)
                }
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scroll)) {
                    products.forEach { product ->
                        val item = ProductMapper.toProductPLP(product, context)
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onStickerAdded(item) }.padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = item.title)
                                Text(text = item.price)
                                Text(
                                    text = stringResource(if (item.isInCart) R.string.in_cart else R.string.add_to_cart),
                                    modifier = Modifier
                                        .clickable { if (item.isInCart) onItemClosed(item) else onItemOpened(item) }
                                        .padding(top = 8.dp),
                                )
                            }
                            if (isAuthorized) {
                                Icon(
                                    imageVector = if (item.isInWishList) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = null,
                                    modifier = Modifier.clickable { onStickerSelected(item) },
                                )
                            }
                        }
                    }
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
                    }
                }
            }
        }
    }
}
