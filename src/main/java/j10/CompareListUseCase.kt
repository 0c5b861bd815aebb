package j10

import repository.ProductsToCompareRepository

/** The compare list: its skus now, and the repository that adds and removes them. */
class CompareListUseCase(val repository: ProductsToCompareRepository) {
    fun getCompareList(): List<String> = repository.currentProducts()
}
