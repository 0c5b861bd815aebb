/*
 * One bank's product offer for a term, with an enabled flag and click handler.
 */
package app.broker.model

import kz.lanvotia.broker.domain.model.ProductTypeEnum

class ProductOffer(
    val logo: String,
    val bank: String,
    val term: Int,
    val type: ProductTypeEnum,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
