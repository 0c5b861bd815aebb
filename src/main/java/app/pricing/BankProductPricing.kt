/*
 * Finds the lowest monthly amount across bank products, with a missing amount counting as 100.0,
 * and the months of the product holding it (default 0).
 */
package app.pricing

import kz.lanvotia.domain.models.cpms.BankProduct

/**
 * BankProductPricing Calculator
 */

fun List<BankProduct>.minimalPrice() = associateBy({ product ->
	product.products.minOfOrNull { dto ->
		dto.monthlyAmount ?: 100.0
	}
}, { product ->
	product.months ?: 0
}).minOfOrNull {
	it.key ?: 0.0
}

fun List<BankProduct>.minimalPriceQuantity() =
	associateBy({ product ->
	product.products.minOf {
		it.monthlyAmount ?: 100.0
	}
}, { product ->
	product.months ?: 0
})[minimalPrice()] ?: 0
