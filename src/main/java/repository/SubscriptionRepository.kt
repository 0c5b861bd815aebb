package repository

import result.ApiResult

/**
 * Subscriptions of an email to a product's price drop or its return to stock.
 */
interface SubscriptionRepository {
    suspend fun subscribeToProductAvailability(productId: String, email: String): ApiResult<Unit>

    suspend fun subscribeToPriceFall(productId: String, email: String, price: Double): ApiResult<Unit>
}
