package compare

import kotlinx.coroutines.flow.StateFlow

/**
 * The compare list kept on the device: the skus being compared and the one category they belong to
 * ("" while the list is empty).
 */
interface ProductsToCompareDataSource {
    fun getProductsFlow(): StateFlow<List<String>>

    fun getCategoryFlow(): StateFlow<String>

    suspend fun initCategory()

    suspend fun addCategory(category: String)

    suspend fun addProduct(productId: String)

    suspend fun removeProduct(productId: String)

    suspend fun initProducts()
}
