/*
 * Loads product details from the v1 endpoint or from the endpoint that also takes isCC. A failed
 * v1 request gets one retry on the isCC endpoint. On success, the product's preorder flag is
 * copied in place onto its variant colors and attributes.
 */
package kz.lanvotia.domain.usecases

import repository.ProductRepository
import kz.lanvotia.domain.models.productdetails.ProductDetails
import result.ApiResult

class GetProductDetailsUseCase(
  private val productsRepository: ProductRepository,
) {

  suspend operator fun invoke(
    cityId: String,
    catalogId: String,
    useV1Endpoint: Boolean,
    isCC: Boolean,
  ): ApiResult<ProductDetails> {

    val result = if (useV1Endpoint) {
      productsRepository.getProductDetails(
        cityId,
        catalogId,
      )
    } else {
      productsRepository.getProductDetails(
        cityId,
        catalogId,
        isCC
      )
    }

    // Success is checked first, so a v1 success never triggers the retry, and a failed non-v1 call
    // is returned as it came.
    return when {
      result is ApiResult.Success -> {
        applyPreorderFlags(result.data)
        result
      }

      // the v1 request did not succeed: fall back to the variants endpoint
      useV1Endpoint -> {
        val fallbackResult = productsRepository.getProductDetails(
          cityId,
          catalogId,
          isCC
        )
        if (fallbackResult is ApiResult.Success) {
          applyPreorderFlags(fallbackResult.data)
        }
        fallbackResult
      }

      else -> result
    }
  }

  /**
   * A null variants, colors or attributes list is skipped, and each color or attribute present is
   * overwritten.
   */
  private fun applyPreorderFlags(product: ProductDetails) {
    val isPreorder = product.isPreorder
    val variants = product.variants
    variants?.colors?.forEach { color ->
      color.isPreorder = isPreorder
    }
    variants?.attributes?.forEach { attribute ->
      attribute.isPreorder = isPreorder
    }
  }
}
