package mappers

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result

/** The promotion's result holding only [products] (the one chosen of a gift or set); the rest as it was. */
fun withProducts(result: Result, products: List<ProductCC>): Result = Result(
    productDiscount = result.productDiscount,
    productDiscountAmountUsd = result.productDiscountAmountUsd,
    products = products,
    totalBonusAmount = result.totalBonusAmount,
    bonusAmount = result.bonusAmount,
)
