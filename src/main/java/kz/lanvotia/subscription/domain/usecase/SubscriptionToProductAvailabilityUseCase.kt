/*
 * Forwards a product-availability request to the repository once its email is known, in the same
 * way as the price-fall use case but without a price.
 */
package kz.lanvotia.subscription.domain.usecase

import network.StringResources
import common.CommonStrings
import repository.SubscriptionRepository
import model.ProductAvailabilityRequest
import result.ApiResult

class SubscriptionToProductAvailabilityUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    private val languageResources: StringResources
) {

    /**
     * When email is null, the repository is never called and the result is Failure.UnknownError
     * with the localized email_not_set text; a repository result, failure included, is returned as
     * is.
     */
    suspend operator fun invoke(productAvailabilityRequest: ProductAvailabilityRequest): ApiResult<Unit> {
        return productAvailabilityRequest.email?.let { email ->
            subscriptionRepository.subscribeToProductAvailability(
                productId = productAvailabilityRequest.productId,
                email = email
            )
        } ?: ApiResult.Failure.UnknownError(
            message = languageResources.getString(CommonStrings.email_not_set)
        )
    }
}
