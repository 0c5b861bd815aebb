/*
 * Asks the agreement API which payment methods are allowed for a cart, then trims that list using
 * the customer's bonus balance and promo-code state. The cart, city id and caller arguments are
 * packed into a CartRequest. A successful response is filtered and the bonus method may get a new
 * sortOrder, while failures are rebuilt as the same ApiResult variant. The bonus lookup runs only
 * after a successful agreement call.
 */
package kz.lanvotia.checkout.domain.usecases

import app.checkout.agreement.AgreementApi
import app.checkout3.AllowedPaymentMethods
import app.checkout3.CartRequest
import app.checkout3.Category2
import app.city.CityDataStoreHolder
import bonus.GetBonusesUseCase
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult

class GetPaymentMethodsUseCase(
    private val getCityIdUseCase: CityDataStoreHolder,
    private val checkoutRepository: AgreementApi,
    private val getBonusesUseCase: GetBonusesUseCase
) {

    suspend operator fun invoke(
        isExpress: Boolean,
        cart: CartContentEntity,
        userId: String,
        merchantCode: String,
        selectedDeliveryOfServiceId: Int,
        delivery: Boolean
    ): ApiResult<AllowedPaymentMethods> {
        // A missing city id is sent as an empty string.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
        // A cart with null products stops here with an UnknownError that carries an empty message,
        // and null SKUs become empty strings.
        val products = cart.products ?: return ApiResult.Failure.UnknownError("")
        val skuList = products.map { it.sku ?: "" }

        val promotions = cart.promotions.orEmpty().map {
            CartRequest.Promotion2(
                id = it.promoId.orEmpty(),
                rulesId = listOf(it.ruleId.orEmpty())
            )
        }

        val marketingUnits = cart.marketingUnits
        val promocodeId = marketingUnits?.promocode?.operationId
        val giftcardIds = marketingUnits?.giftcards?.mapNotNull { it.operationId }

        // Values go into differently named fields: the grand total into note, promo-code and
        // gift-card operation ids into Delivery, the selected service id into quantity and the
        // delivery flag into pickup.
        val payload = CartRequest(
            cityId = cityId,
            express = isExpress,
            deliveryCode = cart.shipping?.type.orEmpty(),
            note = cart.calculation?.grandTotal.orEmpty(),
            productsSkuList = skuList,
            delivery = CartRequest.Delivery(
                code = promocodeId,
                ids = giftcardIds
            ),
            quantity = selectedDeliveryOfServiceId,
            promotions = promotions,
            merchantCode = merchantCode,
            pickup = delivery
        )

        return when (val result = checkoutRepository.checkAgreementState(payload)) {
            is ApiResult.Success -> {
                val methods = result.data!!.allowedPaymentMethods
                val bonusAmount = getBonusAmountIfCanUse(userId, methods)
                // The promo code counts as applied only when the response offers that method and
                // the cart's defaultPromotion is not "cascade".
                val isPromoCodeApplied = methods.any {
                    it.code == PaymentMethodCodes.PROMO_CODE.code
                } && cart.defaultPromotion != "cascade"

                // When the bonus amount is zero, the bonus method is dropped, and an unapplied
                // promo-code method is dropped as well.
                val filteredMethods = methods.filterNot { method ->
                    when {
                        bonusAmount == 0 && method.code == PaymentMethodCodes.TECHNO_BONUS.code -> true
                        !isPromoCodeApplied && method.code == PaymentMethodCodes.PROMO_CODE.code -> true
                        else -> false
                    }
                }

                // The bonus method's sortOrder is overwritten with the amount in place, so 500
                // usable coins give sortOrder 500.
                if (bonusAmount != 0) {
                    filteredMethods.find { it.code == PaymentMethodCodes.TECHNO_BONUS.code }
                        .apply {
                            this?.sortOrder = bonusAmount
                        }
                }

                // The API's success code is not carried over, and null is passed instead.
                ApiResult.Success(AllowedPaymentMethods(filteredMethods), null)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                result.message,
                result.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Returns the accessible bonus as an Int only when it is positive and the methods include the
     * bonus code. A failed lookup, null data or a null balance all give 0.
     */
    private suspend fun getBonusAmountIfCanUse(
        userId: String,
        paymentMethods: List<Category2>?
    ): Int =
        when (val result = getBonusesUseCase.invoke(userId)) {
            is ApiResult.Success -> {
                val bonus = result.data ?: return 0

                bonus.bonusAccessible?.toInt()?.let { coins ->
                    val hasTechnoBonus = paymentMethods?.any {
                        it.code == PaymentMethodCodes.TECHNO_BONUS.code
                    } == true
                    if (coins > 0 && hasTechnoBonus) coins else 0
                } ?: 0
            }

            else -> 0
        }
}
