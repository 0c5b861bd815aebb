package torlevan

import app.cache.BankStatementFile
import app.cache.CachedBrokerLogoWithAgreement

/**
 * Mutable holder with defaults. Data-class equality and copy cover all nine fields.
 */
data class BrokerArgumentsRepository(
    var isRetail: Boolean = false,
    var isPreorder: Boolean = false,
    var sum: Int? = null,
    var prePaymentPrice: Int? = null,
    var savedOffers: Boolean = false,
    var promoCode: String? = null,
    var cachedBroker: CachedBrokerLogoWithAgreement? = null,
    var needUploadStatement: Boolean = false,
    var bankStatementEntity: BankStatementFile? = null
) {
    /** Opened from the active application's bubble or a broker link: straight to its offers. */
    var navToOffers: Boolean = false

    /** The credit's period in months, as the client chose it for the order. */
    var periodMonths: Int? = null

    /** What the banks lend: the sum less the prepayment. */
    val loanAmount: Int? get() = sum?.minus(prePaymentPrice ?: 0)
}
