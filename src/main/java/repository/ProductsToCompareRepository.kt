package repository

import kotlinx.coroutines.flow.StateFlow

/**
 * The products the user compares (skus of one category at a time).
 */
interface ProductsToCompareRepository {
    fun observeProducts(): StateFlow<List<String>>

    fun currentProducts(): List<String>

    /**
     * Adds (or removes, when already there) a product of the group; false when the list holds
     * another group's products.
     */
    suspend fun addProductToCompare(productId: String, groupId: String): Boolean

    suspend fun removeProduct(productId: String)
}
