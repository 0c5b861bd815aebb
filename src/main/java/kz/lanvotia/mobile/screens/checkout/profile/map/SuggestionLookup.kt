/*
 * Fetches up to five street suggestions for typed text within the selected city and writes them
 * into caller-supplied LiveData. The query is "city, street", and each suggestion is cut down to
 * the part before the city name. Failures of the city lookup or the suggest call become ERROR
 * Resources.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import app.network.api.Resource
import result.ApiResult
import timber.log.Timber

internal suspend fun CheckoutCourierMapActivityViewModel.lookupSuggestions(
    data: MutableLiveData<Resource<List<String>>>,
    street: String?,
) {
    val result = getSelectedCityUseCase()
    // A Failure posts the fixed error message, while any other non-Success result returns without
    // setting the LiveData.
    if (result !is ApiResult.Success) {
        if (result is ApiResult.Failure) data.value =
            Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        return
    }
    // A null city name becomes empty, and indexOf("") is 0, so every suggestion would then be
    // dropped.
    val city = result.data.name.orEmpty()
    val searchString = "$city, $street"
    data.value = try {
        // The arguments request five results with the ru_RU locale.
        val response = mapService.suggest(searchString, 5, "ru_RU", null)
        val body = if (response is ApiResult.Success) response.data else null

        // Each failure subtype throws with the parsed message and is turned into an ERROR Resource
        // by the catch.
        when (response) {
            is ApiResult.Failure.Canceled -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.UnknownError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.NetworkError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.HttpError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            else -> {}
        }

        // A null body is treated as an error rather than as an empty suggestion list.
        body ?: throw Exception("")
        val results = mutableListOf<String>()
        for (suggestion in body.suggestions) {
            // Keep only the part before the city name, without the trailing separator
            val index = suggestion.indexOf(city)
            // For example, with city "Almaty", "Abay Avenue, Almaty, Kazakhstan" becomes "Abay
            // Avenue". Suggestions that lack the city name, or that start with it, are dropped.
            val name = if (index != -1) {
                suggestion.substring(0, index).removeSuffix(", ").ifBlank { null }
            } else {
                null
            }
            name?.let { results.add(it) }
        }
        // The list may be empty when no suggestion kept a non-blank prefix.
        Resource(Status.SUCCESS, results, null, null)
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Error while suggesting city=$city,seacrh=$street")
        Resource(Status.ERROR, null, "Что-то пошло не так...", throwable)
    }


}
