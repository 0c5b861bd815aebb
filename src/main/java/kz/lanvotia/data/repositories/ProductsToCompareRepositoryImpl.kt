/*
 * Keeps compared products to one group, with both stored as observable state in the data source,
 * which is initialised in a background coroutine launched at construction, so early reads may run
 * before that finishes.
 */
package kz.lanvotia.data.repositories

import datasource.ProductsToCompareDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.ProductsToCompareRepository

class ProductsToCompareRepositoryImpl(
    private val dataStore: ProductsToCompareDataSource
) : ProductsToCompareRepository {
    init {
        GlobalScope.launch {
            dataStore.initProducts()
            dataStore.initCategory()
        }
    }

    override fun observeProducts() = dataStore.getProductsFlow()

    override fun currentProducts() = dataStore.getProductsFlow().value

    override suspend fun addProductToCompare(productId: String, groupId: String): Boolean {
        return when {
            // A blank group means none is set, so this product's group becomes the one later
            // additions must match; other groups return false.
            dataStore.getCategoryFlow().value.isBlank() -> {
                dataStore.addProduct(productId)
                dataStore.addCategory(groupId)
                true
            }

            dataStore.getCategoryFlow().value == groupId -> {
                dataStore.addProduct(productId)
                true
            }
            else -> false
        }
    }

    override suspend fun removeProduct(productId: String) {
        dataStore.removeProduct(productId)
    }
}
