/*
 * Adds a product to the cart through the repository's ADD operation, first sending add-to-cart
 * analytics when a separate tracking product is given. Analytics are sent before the request, so
 * they go out whether or not the add succeeds. The resulting Resource is wrapped in an Event and
 * set on cartLiveData in every case. A 409 conflict from the API also posts conflictMsg to the
 * view model's cartConflictMessage.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import events.Event
import java.net.HttpURLConnection
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.api.TechnoApiException
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.model.data.BasketRepository.Companion.Operation
import app.network.api.Resource
import tracking.SearchQueryData

/**
 * Adds product to cart.
 * */
@Suppress("LongParameterList")
internal suspend fun addV2(
    productForTracking: ProductCC?,
    basketRepository: BasketRepository,
    product: ProductCC?,
    relatedProducts: List<ProductWithRelatedEntities.RelatedProduct>,
    promotions: List<Promotion>,
    cartLiveData: MutableLiveData<Event<Resource<Cart>>>,
    viewModel: MainActivityViewModel,
    currentScreen: Screen?,
    analyticsSource: String,
    conflictMsg: String
) {
    // If we have product for analytics, track add to cart.
    if (productForTracking != null) {
        // The search query data is built from the tracking product's own source fields, and its
        // last argument is left null.
        viewModel.addToCartAnalytics.trackAddToCart(
            product = productForTracking,
            promotions = promotions,
            relatedProducts = relatedProducts,
            searchQueryData = SearchQueryData(
                productForTracking.source,
                productForTracking.sourceQueryId,
                productForTracking.searchListIndex,
                null
            ),
            addToCartScreenName = currentScreen?.name,
            feature = analyticsSource
        )
    }

    // Requesting to add/update value in cart
    val resource = basketRepository.addOrUpdateV2(
        operation = Operation.ADD,
        product = product,
        relatedProducts = relatedProducts,
        promotions = promotions
    )

    // Post the conflict message if the server answers with a conflict
    (resource.throwable as? TechnoApiException)?.response?.let { body ->
        if (body.code == HttpURLConnection.HTTP_CONFLICT) {
            // postValue delivers asynchronously, so observers may get this message after the cart
            // event set below.
            viewModel.cartConflictMessage.postValue(conflictMsg)
        }
    }
    // Setting value rather than posting it requires the caller to be on the main thread. The event
    // is set even when the request failed.
    cartLiveData.value = Event(resource)
}
