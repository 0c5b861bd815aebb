/*
 * Holds one AgreementApi, read-only as repository, adding no behaviour.
 */
package cart

import app.checkout.agreement.AgreementApi

class CartRepositoryHolder(
    val repository: AgreementApi
)
