package kz.lanvotia.data.repositories

import datasource.ProductsToCompareDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.ProductsToCompareRepository

class ProductsToCompareRepositoryImpl(
    private val dataStore: ProductsToCompareDataSource
) : ProductsToCompareRepository {
    init {
        // The load and save run in the background, so calls made right after construction may see
        // the state before loading.
        GlobalScope.launch {
            dataStore.loadProducts()
            dataStore.saveProducts()
        }
    }

    override fun observeProducts() = dataStore.productsState

    override fun currentProducts() = dataStore.productsState.value

    override suspend fun addProductToCompare(productId: String, groupId: String): Boolean {
        return when {
            // A blank value means no group is chosen yet; the first product fixes the group.
            dataStore.productsFlow.value.isBlank() -> {
                dataStore.toggleProductId(productId)
                dataStore.selectProductId(groupId)
                true
            }

            // Products from another group are refused, so the compare list only ever holds one
            // group.
            dataStore.productsFlow.value == groupId -> {
                dataStore.toggleProductId(productId)
                true
            }
            else -> false
        }
    }

    override suspend fun removeProduct(productId: String) {
        dataStore.removeProductId(productId)
    }
}
