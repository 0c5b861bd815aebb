/*
 * Asks the loan service for monthly payments on a list of products, then writes a MonthlyAmount
 * and CreditTerms onto each matching ProductCC in place. The caller sees the results through the
 * same objects it passed in.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.viewmodel

import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.ProductInfo
import kz.lanvotia.domain.models.products.CreditTerms
import kz.lanvotia.domain.models.products.MonthlyAmount
import kz.lanvotia.domain.models.products.ProductCC
import loans.GetAvailableLoanProgramsUseCase
import result.ApiResult

suspend fun fillCreditCalculatorByList(
    list: List<ProductCC>,
    getAvailableLoanProgramsUseCase: GetAvailableLoanProgramsUseCase
) {
    // An empty list makes no request.
    if (list.isEmpty()) return
    val productInfoList = mutableListOf<ProductInfo>()
    // Products with a null price are left out of the request; a price that does not parse becomes
    // 0.
    list.forEach { productCC ->
        productCC.price?.let { price ->
            val priceParsed = price.toIntOrNull() ?: 0
            // Price and amount come from the same string, so both are equal: "150000" gives price
            // 150000, amount 150000, quantity 1.
            val priceOriginal = productCC.price?.toIntOrNull() ?: 0
            val quantity = 1
            val sku = productCC.sku ?: ""
            productInfoList.add(
                ProductInfo(
                    sku = sku,
                    price = priceOriginal,
                    amount = priceParsed,
                    quantity = quantity
                )
            )
        }
    }
    val result = getAvailableLoanProgramsUseCase(
        GetAvailableLoanProgramsRequest(
            productInfoList
        )
    )
    // Any non-success result leaves every product as it was.
    if (result is ApiResult.Success) {
        val resultList = result.value.monthlyAmounts
        if (resultList != null) {
            // Every product is checked against every result, so if two results share a sku, the
            // later one's values stay.
            for (i in list.indices){
                for (j in resultList.indices){
                    if (list[i].sku.toString() == resultList[j].sku){
                        list[i].longPaymentProduct = MonthlyAmount(
                            resultList[j].monthlyAmount,
                            resultList[j].sku,
                            resultList[j].months,
                            resultList[j].type,
                            resultList[j].typeTitle
                        )

                        // The credit terms repeat the type title and months, with the monthly
                        // amount as text.
                        list[i].creditTerms = CreditTerms(
                            resultList[j].typeTitle,
                            resultList[j].monthlyAmount.toString(),
                            resultList[j].months
                        )
                    }
                }
            }
        }
    }
}
