/*
 * Loads a catalog category for the current city and language, reports the opening to analytics,
 * and exposes the page paired with a shared CategoryState. getCategory must run first, because
 * getExtraSubCategory searches the page already held by categoryView and does nothing while that
 * value is unset. Since postValue delivers later, a call made right after getCategory can still
 * see the older page or none.
 */
package kz.lanvotia.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics3.Subcategory
import app.analytics3.CheckoutAnalytics
import app.city.CityDataStoreHolder
import app.drawables.CategoryState
import app.drawables.Strings
import bindings.ViewBindings
import com.belritix.Params
import event.Event
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.domain.usecases.GetSubcategoryWithAllProductsCategoryUseCase
import model.CatalogPage
import model.ExtraSubCategory
import network.StringResources
import usecase.GetExtraSubCategoryUseCase

class CategoryViewModel(
    private val getSubcategoryUseCase: GetSubcategoryWithAllProductsCategoryUseCase,
    private val getExtraSubCategoryUseCase: GetExtraSubCategoryUseCase,
    private val openCategoryAnalytics: CheckoutAnalytics,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val language: StringResources,
    private val getSubcategoryListUseCase: ViewBindings
) : ViewModel() {

    /**
     * The same instance is paired with every loaded page, so any change to it is visible through
     * all of them; position starts at -1.
     */
    val categoryState = CategoryState().apply {
        position = -1
    }

    private val categoryLiveData = MutableLiveData<Pair<CategoryState, CatalogPage>>()
    val categoryView: LiveData<Pair<CategoryState, CatalogPage>> = categoryLiveData

    private val subCategoryLiveData = MutableLiveData<Event<ExtraSubCategory>>()

    private var categoryLinks: List<Subcategory>? = null

    fun getCategory(id: String) {
        viewModelScope.launch {
            val getAllProductsLang = language.getString(Strings.all_products).orEmpty()
            // A missing city id is passed on as an empty string rather than stopping the load.
            val cityId = getCityIdUseCase() ?: ""
            // When the use case returns null, nothing is tracked or posted and the view keeps its
            // previous page.
            getSubcategoryUseCase.invoke(
                id, cityId, getAllProductsLang
            )?.let { catalogPage ->
                openCategoryAnalytics.trackEvent(
                    Params.TrackEvent.CATEGORY,
                    params = Params().apply {
                        // The page type, not the requested id, is sent as the category id.
                        put(Params.Parameter.CATEGORY_ID, catalogPage.type)
                    }
                )
                categoryLiveData.postValue(Pair(categoryState, catalogPage))
            }
        }
    }

    fun getExtraSubCategory(extraCategoryId: String, subCategoryId: String) {
        viewModelScope.launch {
            categoryView.value?.second?.subCategories?.find { it.id == subCategoryId }?.subCategries
                ?.find { it?.id == extraCategoryId }?.let { extraSubCategory ->
                    subCategoryLiveData.postValue(Event(extraSubCategory))
                    categoryLiveData.value?.second?.let { catalogPage ->
                        val categoryLinks = ArrayList<Subcategory>()
                        val usedLinks = ArrayList<Subcategory>()
                        // Links are only built when the selected extra subcategory is the subcategory itself
                        catalogPage.subCategories.find { it.id == subCategoryId }
                            ?.takeIf { subCategoryId == extraCategoryId }
                            ?.subCategries
                            ?.filterNotNull()?.filter { it.id != subCategoryId }
                            ?.map { Subcategory(code = it.code.orEmpty(), title = it.title.orEmpty()) }?.forEach { link ->
                                when {
                                    // Links are deduplicated by code. The first occurrence of a
                                    // code is added. The second asks the list to remove that link
                                    // and records the code in usedLinks. Any later occurrence
                                    // matches neither branch and is skipped, while a code seen
                                    // only once stays, so codes [x, y] give links [x, y].
                                    categoryLinks.firstOrNull { it.code == link.code } != null -> {
                                        categoryLinks.remove(link)
                                        usedLinks.add(link)
                                    }
                                    categoryLinks.firstOrNull { it.code == link.code } == null && usedLinks.firstOrNull { it.code == link.code } == null -> {
                                        categoryLinks.add(link)
                                    }
                                }
                            }
                        // Replaces the previous links. When the selection is not the subcategory
                        // itself, the stored list is empty. If categoryLiveData holds no page, the
                        // old links are kept.
                        this@CategoryViewModel.categoryLinks = categoryLinks
                    }
                }
        }
    }
}
