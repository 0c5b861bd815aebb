package kz.lanvotia.mobile.screens.main.mainpage.ext.viewmodel

import categories.CategoryRaw
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.mobile.screens.main.mainpage.MainViewModel
import app.product.ui.CategoryUi
import result.ApiResult
import result.Result2

private suspend fun MainViewModel.collectMenuAllNew(menuAll: Flow<ApiResult<List<CategoryRaw>>>) {
    menuAll.collect {
        if (it is ApiResult.Success) {
            // Pairs categories into rows of two; an odd count leaves a final row with one item.
            val items = it.value.map { CategoryUi(it.title, it.image, it.id) }.chunked(2)
            // Non-success emissions are ignored, keeping the previous menu state.
            productsLoadState = Result2.Success(items)
            updateAdapter(false)
        }
    }
}
