/*
 * Reshapes each comparison result so that only attributes whose values differ between products
 * remain. The class is a FlowCollector placed between an upstream flow and the downstream
 * collector. Every ApiResult it receives is mapped and passed on immediately, in order. For a
 * Success, it counts how many products repeat the first value seen for each (group code, item
 * code) pair. It keeps the pairs not shared by all counted products and rebuilds each product with
 * only those items. Failure and Empty results are rebuilt with the same fields.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.productdetails.AttributeItem
import kz.lanvotia.domain.models.productdetails.Attributes
import productdetails.ProductDetailsWithExtraData
import result.ApiResult
import result.ApiResult.Empty
import result.ApiResult.Failure.Canceled
import result.ApiResult.Failure.HttpError
import result.ApiResult.Failure.NetworkError
import result.ApiResult.Failure.UnknownError
import result.ApiResult.Success

class OnlyDifferencesUseCaseMap(
    val downstream: FlowCollector<ApiResult<List<ProductDetailsWithExtraData>>>,
    val source: OnlyDifferencesUseCase
) : FlowCollector<ApiResult<List<ProductDetailsWithExtraData>>> {
    public override suspend fun emit(value: ApiResult<List<ProductDetailsWithExtraData>>) {
        val mapped: ApiResult<List<ProductDetailsWithExtraData>> = when (value) {
            is Success -> {
                // A Success whose data is null throws here, and no value is emitted downstream.
                val products = value.data!!
                // Products with an empty sku are left out of the counting only. They still appear
                // in the output, with their attributes filtered by keys found in the other
                // products.
                val productDetailsList = products
                    .filter { it.productDetailsWithLoan.productDetails.sku.isNotEmpty() }
                    .map { it.productDetailsWithLoan.productDetails }
                // First value seen for each (group, attribute) pair and how many products share that value
                val firstValues = HashMap<Pair<String?, String?>, String?>()
                val sameValueCounts = HashMap<Pair<String?, String?>, Int>()
                for (productDetails in productDetailsList) {
                    productDetails.attributes?.forEach { attributes ->
                        attributes.items?.forEach { item ->
                            val key = Pair(attributes.code, item.code)
                            val firstValue = firstValues[key]
                            // Key presence marks a seen pair, so a null attribute value is matched
                            // like any other value.
                            if (!firstValues.containsKey(key)) {
                                firstValues[key] = item.value
                                sameValueCounts[key] = 1
                            } else if (firstValue == item.value) {
                                // A value that differs from the first one leaves the count
                                // unchanged, so a single mismatch is enough to keep the pair.
                                sameValueCounts[key] = sameValueCounts[key]!! + 1
                            }
                        }
                    }
                }
                // Attributes whose value is not the same in every product
                val differentKeys = sameValueCounts.filterValues { it != productDetailsList.size }.keys
                // Example with three counted products where color is red, red, blue: the count
                // stops at 2, which is not 3, so color is kept. A pair present in only two
                // products also counts at most 2 and is kept. A pair equal in all three reaches 3
                // and is dropped.
                val onlyDifferences = products.map { product ->
                    val withLoan = product.productDetailsWithLoan
                    val details = withLoan.productDetails
                    // A null attributes list stays null. Otherwise each group is filtered item by
                    // item against the same set of differing keys.
                    val filteredAttributes = details.attributes?.mapNotNull { attributes ->
                        val items = ArrayList<AttributeItem>()
                        attributes.items?.forEach { item ->
                            if (differentKeys.contains(Pair(attributes.code, item.code))) {
                                items.add(item)
                            }
                        }
                        // A group left with no differing item is removed entirely rather than kept
                        // empty.
                        if (items.isEmpty()) null else Attributes(attributes.code, attributes.title, items)
                    }
                    // The nested copies replace only the attributes list, so every other field of
                    // the product, its loan wrapper and its details is carried over.
                    product.copy(
                        productDetailsWithLoan = withLoan.copy(
                            productDetails = details.copy(attributes = filteredAttributes)
                        )
                    )
                }
                // The status code from upstream passes through unchanged even though attributes were
                // filtered.
                Success(
                    data = onlyDifferences,
                    code = value.code
                )
            }

            is HttpError ->
                HttpError(
                    message = value.message,
                    errorInfo = value.errorInfo
                )

            is NetworkError ->
                NetworkError(
                    error = value.error,
                    errorInfo = value.errorInfo,
                    field = value.field
                )

            is Canceled ->
                Canceled

            is UnknownError ->
                UnknownError(message = value.message)

            is Empty ->
                Empty
        }
        // Exactly one value goes downstream for each upstream value, so the order and number of
        // results are preserved.
        downstream.emit(value = mapped)
    }
}
