package kz.lanvotia.mobile.screens.newSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.event.EventData
import analytics.tracker.AnalyticsTracker
import app.products.search.GroupProducts
import app.products.search.ProductSearchUI
import app.ui.components.SearchUi
import base.BaseFragment
import javax.inject.Inject
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.ProductLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.SearchLinkerScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.search.PDSProductSearch
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

/**
 * The search screen (lanvotia://search, optionally with the query to start from): what is typed is
 * searched as typing pauses and the shops' products show; before anything is typed, the often
 * searched products and the last queries. A submitted query is kept in the search history and opens
 * the search results.
 */
class SearchFragment : BaseFragment() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            arguments?.getString("query")?.takeIf { it.isNotBlank() }?.let(viewModel::onQueryChanged)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setPDSContent { SearchScreen() } }

    override fun onResume() {
        super.onResume()
        viewModel.loadSuggestions()
    }

    @Composable
    private fun SearchScreen() {
        val query by viewModel.query.collectAsState()
        val products by viewModel.products.collectAsState()
        val queries by viewModel.queries.collectAsState()
        val suggestions by viewModel.suggestions.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            PdsTopAppBar(
                content = {
                    PDSProductSearch(
                        SearchUi(
                            searchText = query,
                            placeholder = stringResource(R.string.i_want_to_find),
                            onTextChanged = viewModel::onQueryChanged,
                            onSubmit = ::openResults,
                            onClearText = { viewModel.onQueryChanged("") },
                        )
                    )
                },
                hasNavigation = true,
            )
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                val found = products
                if (query.isBlank() || found == null) {
                    // Before a search: the queries searched most recently, then the often searched
                    // products.
                    suggestions?.search.orEmpty().forEach { text -> Line(text) { openResults(text) } }
                    suggestions?.suggestsTitle.orEmpty().forEach { text -> Line(text) { openResults(text) } }
                } else if (found != GroupProducts.SAMPLE) {
                    queries.orEmpty().forEach { suggestion -> Line(suggestion.name) { openResults(suggestion.name) } }
                    (found.mainStore + found.partnerStore + found.fresh).forEach { Product(it.element()) }
                    if (found.mainStore.isNotEmpty()) {
                        Line(stringResource(R.string.show_all)) { openResults(query) }
                    }
                }
            }
        }
    }

    @Composable
    private fun Line(text: String, onClick: () -> Unit) {
        Text(text = text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    }

    @Composable
    private fun Product(product: ProductSearchUI) {
        Column(modifier = Modifier.fillMaxWidth().clickable { openProduct(product) }.padding(16.dp)) {
            Text(text = product.title)
            Text(text = product.price)
        }
    }

    /** Keeps [text] in the search history and shows its results. */
    private fun openResults(text: String) {
        if (text.isBlank()) return
        viewModel.onSearch(text)
        analyticsTracker.track(EventData("search", mapOf("search_term" to text.trim())))
        if (fromHub()) return openShop(SearchLinkerScreen(text.trim(), null, null, null))
        findNavController().navigate(R.id.searchResultFragment, bundleOf("query" to text.trim()))
    }

    /** Opened from the hub's search field (fromMain): its results and products show in the shop. */
    private fun fromHub() = arguments?.getBoolean("fromMain") == true

    private fun openShop(screen: LinkerScreen) = findNavController().navigate(R.id.nav_lanvotia, bundleOf("linker" to screen))

    private fun openProduct(product: ProductSearchUI) {
        if (fromHub()) return openShop(ProductLinkerScreen(product.sku))
        findNavController().navigate(
            R.id.productDetailsFragment,
            bundleOf(
                "referrer" to AppScreen(Screen.Search),
                "title" to product.title,
                "sku" to product.sku,
                "image" to product.image,
            ),
        )
    }
}
