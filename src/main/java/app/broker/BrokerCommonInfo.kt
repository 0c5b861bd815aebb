/*
 * Holds one flattened row, built per offer or per offer-less bank, combining the bank's code,
 * state, links and priority with the offer's amounts, product and contract fields.
 */
package app.broker

import kz.lanvotia.broker.domain.model.ProductTypeEnum

data class BrokerCommonInfo(
    val id: String,
    val code: String,
    val redirectUrl: String,
    val requestUuid: String,
    val state: String,
    val stateTitle: String?,
    val loanAmount: Int,
    val loanLength: Int,
    val monthlyPayment: Int,
    val productType: String,
    val productTypeTitle: ProductTypeEnum,
    val bankCode: String,
    val contractNumber: String,
    val product: String,
    val description: String?,
    val priority: Int
)
