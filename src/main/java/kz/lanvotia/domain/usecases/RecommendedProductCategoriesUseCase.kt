/*
 * Fetches recommendations for a fixed list of category ids at the same time and stores each
 * outcome in a shared array slot that matches the id's position in categoryIds. It then turns the
 * successful, non-empty outcomes into a CategoryList. load holds a mutex so that only one call
 * writes the array at a time. The overall result counts as a success only if slot 0 succeeded.
 */
package kz.lanvotia.domain.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import model.CategoryList
import model.CategoryListItem
import result.ApiResult

class RecommendedProductCategoriesUseCase(
    private val recommendedUseCase: RecommendedUseCase
) {

    /**
     * Any exception becomes UnknownError, so one failing category never cancels the others running
     * beside it in load.
     */
    private suspend fun loadCategory(item: String, categoryId: String, locations: String?) {
        try {
            // indexOf works only because the ids are distinct; a repeated id would always write to
            // its first slot.
            results[categoryIds.indexOf(categoryId)] = recommendedUseCase.fetchRecommendations(categoryId, locations, item, null, true)

        } catch (t: Exception) {
            results[categoryIds.indexOf(categoryId)] = ApiResult.Failure.UnknownError(null)
        }
    }

    val categoryIds = listOf(
        "45e5b3708d0176f5e632556c8865a783",
        "5bf7e530bc2d689d8a346231d460310a",
        "fc721e8b6b2a3042faa54fafcd7deb72",
        "4040066a57a2f004c996fbc515d38f95",
        "bfa43ef5a7622f092ac8e2d87c484b2e",
        "3be89405829297cb56a6decadb9a7bf5",
        "9ce03bd4d3dbe140b1b32c6342283e97",
        "2092706977abab17b07cf9f1458d1ac7",
    )

    /**
     * Every slot starts as UnknownError. A slot keeps its value from the previous load until this
     * load overwrites it.
     */
    val results = Array<ApiResult<RecommendResult>>(categoryIds.size) { ApiResult.Failure.UnknownError(null) }

    // Only one load at a time uses the shared results array.
    private val loadMutex = Mutex()

    suspend fun load(locations: String?, item: String): ApiResult<CategoryList> = loadMutex.withLock { withContext(Dispatchers.Default) {
        // awaitAll makes sure all eight slots are written before the array is read below.
        categoryIds.map { id ->
            async { loadCategory(item, id, locations) }
        }.awaitAll()

        val categories = mutableListOf<CategoryListItem>().apply {
            results.forEachIndexed { index, result ->
                if (result is ApiResult.Success) {
                    result.data.let {
                        val title = it.title
                        // A category with a null or empty recommends list gets no entry, but its
                        // products are still tagged below.
                        if (it.recommends?.isNotEmpty() == true) {
                            add(
                                CategoryListItem(
                                    title, categoryIds[index]
                                )
                            )
                        }
                        // Tags each product with the id of the category slot it came from.
                        it.recommends?.forEach { recommends ->
                            recommends.blockId = categoryIds[index]
                        }
                    }
                }
            }
        }

        // The whole result counts as loaded only when the first category loaded
        if (results[0] is ApiResult.Success) {
            ApiResult.Success(CategoryList(categories), null)
        } else {
            ApiResult.Failure.UnknownError(null)
        }
    } }

}
