package repository

import flowstate.StateHolder

interface ProductsToCompareRepository {
    /**
     * Both properties may be null, so callers must check before reading.
     */
    val productsToCompare: StateHolder?

    val destinationState: Any?

    suspend fun isProductInCompare(productSku: String, categoryId: String): Boolean

    suspend fun removeProductToCompare(productSku: String)
}
