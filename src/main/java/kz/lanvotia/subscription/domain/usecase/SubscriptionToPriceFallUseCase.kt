/*
 * Calls the repository's price-fall subscription only when the request carries an email; otherwise
 * it returns a localized email_not_set failure.
 */
package kz.lanvotia.subscription.domain.usecase

import network.StringResources
import common.CommonStrings
import repository.SubscriptionRepository
import model.PriceFallRequest
import result.ApiResult

class SubscriptionToPriceFallUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    private val languageResources: StringResources
) {

    /**
     * A non-null email passes productId, email and price through unchanged.
     */
    suspend operator fun invoke(request: PriceFallRequest): ApiResult<Unit> {
        return request.email?.let { email ->
            subscriptionRepository.subscribeToPriceFall(request.productId, email, request.price)
        } ?: ApiResult.Failure.UnknownError(
            message = languageResources.getString(CommonStrings.email_not_set)
        )
    }
}
