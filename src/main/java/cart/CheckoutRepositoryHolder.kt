/*
 * Holds one AgreementApi as checkoutRepository; it has no logic.
 */
package cart

import app.checkout.agreement.AgreementApi

class CheckoutRepositoryHolder(
    val checkoutRepository: AgreementApi
)
