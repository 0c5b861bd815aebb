/*
 * Loads a catalog page for a selected subcategory id or product id and exposes the outcome as a
 * StateFlow of Result2. Each pair written to selectedCategory starts a load for the current city
 * that emits Loading and then Success or Error. Collection starts lazily on the first subscriber
 * and then stays active in viewModelScope.
 */
package kz.lanvotia.mobile.screens.airba_fresh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreHolder
import catalog.CatalogPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import subcategory.GetSubcategoryUseCase
import result.Result2

class AirbaFreshCategoryViewModel(
    private val getSubcategoryUseCase: GetSubcategoryUseCase,
    private val getCityIdUseCase: CityDataStoreHolder
) : ViewModel() {
    /**
     * The initial (null, null) pair is not itself null, so it passes filterNotNull: the first
     * collection emits Loading and then Error. Setting the whole value to null stops new loads.
     */
    val selectedCategory = MutableStateFlow<Pair<String?, String?>?>(null to null)

    val subcategories: StateFlow<Result2<CatalogPage>> = selectedCategory
        .filterNotNull()
        .transform { (subcategoryId, productId) ->
            emit(Result2.Loading())
            val resolvedSubcategoryId = subcategoryId.orEmpty()
            val resolvedProductId = productId.orEmpty()
            val cityId = getCityIdUseCase().orEmpty()
            // A subcategory id wins when both are set: ("12", "34") calls updateLink with "12".
            val result = when {
                resolvedSubcategoryId.isNotEmpty() -> getSubcategoryUseCase.updateLink(
                    cityId,
                    resolvedSubcategoryId
                )
                resolvedProductId.isNotEmpty() -> getSubcategoryUseCase.createLink(
                    cityId,
                    resolvedProductId
                )
                else -> null
            }

            // A null result, which includes the case where both ids are empty, becomes Error.
            if (result == null) {
                emit(Result2.Error())
            } else {
                emit(Result2.Success(result))
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Result2.Loading()
        )
}
