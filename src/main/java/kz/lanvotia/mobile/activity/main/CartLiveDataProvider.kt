/*
 * Adapts BasketRepository to a no-argument function type, so a caller holding only that function
 * gets the repository's cartLiveData each time it runs.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.LiveData
import events.Event
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.data.BasketRepository
import app.network.api.Resource

/**
 * Provides cart live data
 */
internal class CartLiveDataProvider(
    private val repository: BasketRepository,
) : () -> LiveData<Resource<Cart>> {
    override fun invoke(): LiveData<Resource<Cart>> = repository.cartLiveData
}
