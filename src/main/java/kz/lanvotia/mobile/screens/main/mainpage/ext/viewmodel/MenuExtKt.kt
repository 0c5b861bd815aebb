/*
 * Collects fast-link items into the view model's load state as CategoryUi pairs, then refreshes
 * the adapter without a full reload flag.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.viewmodel

import androidx.lifecycle.viewModelScope
import catalog.FastLinkItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.main.mainpage.MainViewModel
import app.product.ui.CategoryUi
import result.ApiResult
import result.Result2

/** The page's fast links, collected for as long as the view model lives. */
fun MainViewModel.menuAllNew(menuAll: Flow<ApiResult<List<FastLinkItem>>>) {
    viewModelScope.launch { collectMenuAllNew(menuAll) }
}

private suspend fun MainViewModel.collectMenuAllNew(menuAll: Flow<ApiResult<List<FastLinkItem>>>) {
    menuAll.collect {
        // Non-success emissions are skipped and the previous state stays.
        if (it is ApiResult.Success) {
            // Pairs make up rows: five items give [[a,b],[c,d],[e]].
            val items = it.value.map { CategoryUi(it.title, it.image, it.deeplink) }.chunked(2)
            productsLoadState = Result2.Success(items)
            updateAdapter(false)
        }
    }
}
