package kz.lanvotia.mobile.model.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BasketRepositoryCartObserver(
    private val repository: BasketRepository
) {

    suspend fun observe(scope: CoroutineScope) {
        // Every emission reloads the cart in a new coroutine of the outer scope
        repository.cartManager.getCartFlow().collectLatest {
            // The block returns at once, so collectLatest cancels nothing and reloads may overlap.
            scope.launch {
                repository.loadCart()
            }
        }
    }
}
