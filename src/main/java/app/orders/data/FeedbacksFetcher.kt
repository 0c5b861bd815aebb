/*
 * Turns an optional FeedbackFilter into the sorting, rating and photo arguments of
 * FeedbackApi.getFeedbacks and returns that call's ApiResult unchanged, so errors come from the
 * API layer.
 */
package app.orders.data

import app.remote.FeedbackApi
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import result.ApiResult
import filters.FeedbackFilter

class FeedbacksFetcher(
    val feedbacksRepository: FeedbackApi
) {
    suspend fun fetchFeedbacks(
        id: String,
        page: Int = 1,
        filter: FeedbackFilter? = null
    ): ApiResult<FeedbackResponse> {
        // Sorting is "asc" only when ascending is explicitly true; a null filter or a false flag
        // sends null.
        val sorting = if (filter?.ascending == true) "asc" else null
        // Positive is checked first, so a filter with both flags set yields 1; neither flag, or no
        // filter, yields 0.
        val rating = when {
            filter?.positive == true -> 1
            filter?.negative == true -> -1
            else -> 0
        }
        // withPhotos is passed as is and is null when there is no filter.
        return feedbacksRepository.getFeedbacks(id, page, sorting, rating, filter?.withPhotos)
    }
}
