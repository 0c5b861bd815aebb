/*
 * Holds one AgreementApi under checkoutRepository; it adds no behaviour.
 */
package cart

import app.checkout.agreement.AgreementApi

class PaymentRepositoryHolder(
    val checkoutRepository: AgreementApi
)
