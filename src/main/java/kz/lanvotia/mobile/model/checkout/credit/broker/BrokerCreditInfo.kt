/*
 * Serializable holder for a broker credit request, with a fixed bank list, loyalty status, retail
 * flag and available products. Its mutable fields (credit type, duration, amount and applicant
 * details) start null and can be set after construction.
 */
package kz.lanvotia.mobile.model.checkout.credit.broker

import androidx.annotation.Keep
import java.io.Serializable
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.model.checkout.credit.CreditType
import kz.lanvotia.mobile.model.checkout.credit.LoanCalculator

/**
 * Java serialization succeeds only if every non-null nested value, such as the products, cart and
 * shipping entities, is Serializable too.
 */
@Keep
data class BrokerCreditInfo(
    val banks: List<String>,
    val bonusLoyaltyStatus: String?,
    val isRetail: Boolean,
    val availableProducts: List<LoanCalculator.Credit.Product>,
    var type: CreditType? = null,
    var duration: Int? = null,
    var amount: String? = null,
    var iin: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var patronymic: String? = null,
    var email: String? = null,
    val onlineCart: CartContentEntity? = null,
    val onlineShipping: ShippingEntity? = null
) : Serializable
