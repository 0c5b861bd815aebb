/*
 * Shows the catalog screen: a Compose toolbar with a title and a search entry, above a list of
 * menu categories. The list is a RecyclerView hosted inside Compose through AndroidView, fed by
 * the view model's menu LiveData, which is read as Compose state. Taps on a category go through
 * onMenuCategoryClick, which picks a deep link by category type.
 */
package kz.lanvotia.catalog

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.FragmentInjector
import core.R
import core.ScrollListener
import model.MenuCategory
import kz.lanvotia.catalog.adapters.MenuCategoryAdapter
import kz.lanvotia.catalog.databinding.CatalogFragmentBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.search.PDSProductSearchChangeless
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import result.ApiResult
import timber.log.Timber

class CatalogFragment : FragmentInjector<CatalogFragmentBinding>(
    CatalogFragmentBinding::inflate
) {
    private val viewModel by viewModels<CatalogViewModel>()

    /**
     * Created with the fragment rather than the view, so the RecyclerView built in the factory
     * below attaches to this same instance; clicks reach onMenuCategoryClick through the bound
     * reference.
     */
    private val _menuAdapter = MenuCategoryAdapter(::onMenuCategoryClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated savedInstanceState = %s", savedInstanceState)

        binding.toolbar.setPDSContent {
            Column(
                modifier = Modifier
            ) {
                PdsTopAppBar(
                    stringResource(R.string.catalog)
                )
                // This second bar holds only a search field whose tap navigates to the search deep
                // link instead of accepting text here.
                PdsTopAppBar(
                    content = {
                        PDSProductSearchChangeless(
                            placeholder = stringResource(R.string.i_want_to_find),
                            navigate = { findNavController().navigate(Uri.parse("lanvotia://search")) }
                        )
                    }
                )
            }
        }

        binding.rvCat.setPDSContent {
            // Reading menu as state makes each new emission trigger recomposition, which reruns
            // the update block below.
            val result = viewModel.menu.observeAsState()

            // The factory builds the RecyclerView once; update runs after it and again on every
            // recomposition.
            AndroidView(
                factory = {
                    RecyclerView(requireContext()).apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = _menuAdapter
                        addOnScrollListener(ScrollListener(this@CatalogFragment))
                    }
                },
                update = {
                    result.value?.let { currentResult ->
                        if (currentResult is ApiResult.Success) {
                            // Only Success results reach the adapter, so a null or non-success
                            // value keeps the last list on screen.
                            _menuAdapter.updateItems(currentResult.data)
                        }
                    }
                })
        }
    }

    private fun onMenuCategoryClick(category: MenuCategory) {

        // For example, a category with this type and id 42 opens the dedicated route with
        // categoryId=42; any other type opens the general category route with the same id.
        if (category.type == "airba_fresh") {
            findNavController().navigate(Uri.parse("lanvotia://airba_fresh_category?categoryId=" + category.id))
        } else {
            findNavController().navigate(Uri.parse("lanvotia://category?categoryId=" + category.id))
        }
    }

    private companion object {
        const val DEFAULT_ARG = 0
    }

}
