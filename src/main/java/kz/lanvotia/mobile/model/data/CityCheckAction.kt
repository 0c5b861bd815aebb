/*
 * Makes sure a cart belongs to the user's current city, patching its city on the server when it
 * differs. A match returns the cart as success with no request. A failed patch records an error in
 * cartLiveData and keeps the previous cart data. A successful patch reloads the cart through the
 * repository.
 */
package kz.lanvotia.mobile.model.data

import app.network.api.Resource
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.superapp.domain.SuperAppClient

class CityCheckAction(
    private val cart: Cart,
    private val repository: BasketRepository
) {

    suspend fun run(): Resource<Cart> {
        if (cart.cityId == repository.cityDataStore.fetchUserCity()) {
            return Resource(
                Status.SUCCESS,
                cart,
                null,
                null
            )
        }
        val response = if (repository.superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
                .isNotEmpty()
        ) {
            val token = repository.superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
            repository.api.request(
                "patch cart/api/v1/carts",
                token,
                Cart(cityId = repository.cityDataStore.fetchUserCity(), id = cart.id)
            )
        } else {
            repository.api.request(
                "patch cart/api/v1/carts",
                body = Cart(cityId = repository.cityDataStore.fetchUserCity(), id = cart.id)
            )
        }
        // A null response is treated as a failure here too.
        if (response?.isSuccessful != true) {
            repository.cartLiveData.value = Resource(
                Status.ERROR,
                repository.cartLiveData.value?.data,
                response?.message,
                null
            )
            return repository.cartLiveData.value!!
        }
        // Returns loadCart's result rather than the cart passed in.
        return repository.loadCart()
    }
}
