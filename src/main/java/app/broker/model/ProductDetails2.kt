/*
 * Describes a product type's value range and step, optional label, enabled flag and click
 * callback.
 */
package app.broker.model

import kz.lanvotia.broker.domain.model.ProductTypeEnum

class ProductDetails2(
    val type: ProductTypeEnum,
    val minValue: Int,
    val maxValue: Int,
    val stepValue: Int,
    val label: String?,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
