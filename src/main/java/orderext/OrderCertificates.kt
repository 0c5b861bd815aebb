package orderext

import kz.lanvotia.domain.models.order.OrderEntity

/**
 * Whether an order's details show the guarantee certificates' block: a guarantee bought with the
 * order (a "guaranty" line) has its certificates, the serial numbers of the units it covers.
 */
fun OrderEntity.isCertificatesVisible(): Boolean =
    products.orEmpty().any { it.type == "guaranty" && !it.guarantyCertificates.isNullOrEmpty() }
