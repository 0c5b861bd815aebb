package kz.lanvotia.catalog

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.navigation.ActionCategoryFragmentToProductListFragment
import app.catalog.navigation.ActionCategoryFragmentToSearchFragment
import app.catalog.navigation.CategoryFragmentArgs
import catalog.CatalogPage
import core.FragmentInjector
import core.R
import kz.lanvotia.catalog.adapters.MenuSubcategoryAdapter
import kz.lanvotia.catalog.databinding.CatalogFragmentBinding
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.pixeldesignsystem.compose.search.PDSProductSearchChangeless
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import menu.MenuExtraSubcategory
import menu.MenuSubcategory

/**
 * A top-level category of the catalogue (lanvotia://category?categoryId=): its sub-categories, each
 * expanding to the categories under it; a category opens its product list.
 */
class CategoryFragment : FragmentInjector<CatalogFragmentBinding>(CatalogFragmentBinding::inflate) {

    private val viewModel by viewModels<CategoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null || viewModel.categoryView.value == null) {
            viewModel.getCategory(CategoryFragmentArgs.fromBundle(requireArguments()).categoryId.orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setPDSContent {
            val category = viewModel.categoryView.observeAsState()
            Column {
                PdsTopAppBar(category.value?.second?.name.orEmpty(), hasNavigation = true)
                PdsTopAppBar(
                    content = {
                        PDSProductSearchChangeless(
                            placeholder = stringResource(R.string.i_want_to_find),
                            navigate = { findNavController().navigate(ActionCategoryFragmentToSearchFragment()) }
                        )
                    }
                )
            }
        }
        binding.rvCat.setPDSContent {
            val category = viewModel.categoryView.observeAsState()
            AndroidView(
                factory = { context ->
                    RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
                },
                update = { list ->
                    category.value?.let { (state, page) ->
                        if (list.tag !== page) {
                            list.tag = page
                            list.adapter = MenuSubcategoryAdapter(
                                ArrayList(page.subCategories.map { sub ->
                                    MenuSubcategory(
                                        id = sub.id,
                                        title = sub.title,
                                        icon = sub.icon,
                                        iconUrl = sub.icon.orEmpty(),
                                        extraSubcategories = sub.subCategries.filterNotNull()
                                            .map { MenuExtraSubcategory(it.id.orEmpty(), it.title.orEmpty()) },
                                    )
                                }),
                                state,
                                onCategoryClick = { _, _, _, position ->
                                    (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                                },
                                onSubcategoryClick = { extraId, _ -> openProducts(page, extraId) },
                            )
                        }
                    }
                }
            )
        }
    }

    /** Opens the product list of the category [extraId] of [page]. */
    private fun openProducts(page: CatalogPage, extraId: String) {
        val sub = page.subCategories.firstOrNull { sub -> sub.subCategries.any { it?.id == extraId } } ?: return
        val extra = sub.subCategries.first { it?.id == extraId }!!
        viewModel.getExtraSubCategory(extraId, sub.id)
        findNavController().navigate(
            ActionCategoryFragmentToProductListFragment(
                categoryId = extra.code.orEmpty(),
                categoryTitle = extra.title.orEmpty(),
                safeArr = extra.filters?.map {
                    FilterParamsParcel(
                        filterId = it.code.orEmpty(),
                        optionId = it.value.orEmpty(),
                        optionTitle = it.title.orEmpty(),
                        filterTitle = it.title.orEmpty(),
                    )
                }?.toTypedArray(),
                categoryType = page.type,
                catalogType = extra.linkType,
                subcategoryList = sub.subCategries.filterNotNull().filter { it.id != sub.id }
                    .map { CategorySubcategory(it.code.orEmpty(), it.title.orEmpty()) }.toTypedArray(),
            )
        )
    }
}
