/*
 * Requests the app rating status and posts the inverse of canLeaveRating, so true means no rating
 * can be left. A missing response or one of another type also yields true.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import event.Event
import kz.lanvotia.mobile.model.rate.AppRatingStatusResponse

suspend fun MainActivityViewModel.isRated(data: MutableLiveData<Event<Boolean>>) {
    val accessToken = sessionManager.fetchAccessToken()

    val response = apiClient.request("feedback/api/v1/appRatings/statuses", accessToken)

    val result = response?.data as? AppRatingStatusResponse
    data.value = Event(!(result?.canLeaveRating ?: false))
}
