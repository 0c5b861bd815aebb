/*
 * Creates a shared cart for the given product ids and turns the returned id into a link on the
 * current environment's host.
 */
package kz.lanvotia.domain.usecases.sharedCart

import kz.lanvotia.base.api.SessionManager
import result.ApiResult
import result.HostUtils
import result.map
import sharedcart.SharedCartRepository

class CreateSharedCartUseCase(
    private val sharedCartRepository: SharedCartRepository,
    private val sessionManager: SessionManager
) {
    suspend operator fun invoke(productIds: List<String>): ApiResult<String> {
        return sharedCartRepository.createSharedCart(productIds).map { response ->
            val sharedCartId = response!!

            // For id abc, the link is the base URL followed directly by cart?shared_cart_id=abc,
            // with no separator added.
            val link = "${HostUtils.getBaseUrl(sessionManager.getEnvironment())}cart?shared_cart_id=$sharedCartId"
            link
        }
    }
}
