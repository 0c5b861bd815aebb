/*
 * Flattens BrokerBank entries into BrokerCommonInfo rows. An optional selected broker code first
 * narrows which banks are kept. Each kept bank then yields one row per offer, or one placeholder
 * row when it has no offers. Missing strings become empty and a missing priority becomes 0, so
 * rows carry no null ids or codes. Rows keep the input order of banks and offers, and nothing is
 * sorted by priority here.
 */
package app.broker

import app.util.toIntOrZero
import kz.lanvotia.broker.domain.model.ProductTypeEnum
import kz.lanvotia.mobile.broker.model.BrokerBank
import kz.lanvotia.mobile.broker.screens.checkout.offers.Bank

object BrokerCommonInfoMapper {
    fun buildBrokerCommonInfos(
        selectedBrokerCode: String? = null,
        brokerData: List<BrokerBank>
    ): ArrayList<BrokerCommonInfo> {
        val result = arrayListOf<BrokerCommonInfo>()

        val selectedBroker = if (selectedBrokerCode != null) {
            brokerData.find { it.code == selectedBrokerCode }
        } else {
            null
        }

        // Narrowing applies only when the selected code matches a bank whose state is not
        // REJECTED; a null or unmatched code leaves showOnlySelected false.
        val showOnlySelected = if (selectedBroker != null) {
            val state = Bank.State.fromValue(selectedBroker.state)
            state != Bank.State.REJECTED
        } else {
            false
        }
        // Example: banks A and B with selected code A. If A is APPROVED, only A is kept; if A is
        // REJECTED, both A and B are kept. Duplicate codes keep every match.
        val visibleBankList =
            brokerData.filter { showOnlySelected.not() || it.code == selectedBrokerCode }

        visibleBankList.forEach { brokerBank ->
            val offers = brokerBank.offers
            val priority = brokerBank.priority
            val requestUuid = brokerBank.requestUuid
            val redirectUrl = brokerBank.redirectUrl

            if (offers != null && offers.isNotEmpty()) {
                // Если есть предложения, добавляем every offer в общий список
                offers.forEach { offer ->
                    val model = BrokerCommonInfo(
                        id = offer.id ?: "",
                        code = brokerBank.code,
                        redirectUrl = redirectUrl ?: "",
                        requestUuid = requestUuid ?: "",
                        state = brokerBank.state,
                        stateTitle = brokerBank.stateTitle,
                        loanAmount = offer.loanAmount.toIntOrZero(),
                        loanLength = offer.loanLength.toIntOrZero(),
                        monthlyPayment = offer.monthlyPayment.toIntOrZero(),
                        productType = offer.productType ?: "",
                        productTypeTitle = when {
                            // Case-insensitive prefix test: "loan_cash" gives LOAN, while
                            // "INSTALLMENT" or a null productType gives INSTALLMENT.
                            offer.productType?.startsWith(
                                "LOAN",
                                ignoreCase = true
                            ) == true -> ProductTypeEnum.LOAN

                            else -> ProductTypeEnum.INSTALLMENT
                        },
                        bankCode = brokerBank.code,
                        contractNumber = offer.contractNumber ?: "",
                        product = offer.product ?: "",
                        description = offer.description,
                        priority = priority ?: 0
                    )
                    result.add(model)
                }
            } else {
                // Обработка случая, когда нет предложений
                val state = brokerBank.state
                // Placeholder row: amounts are zero, and id and bankCode are empty while code
                // still holds the bank's code. An APPROVED bank with no offers is reported as
                // REJECTED; other states pass through unchanged.
                val model = BrokerCommonInfo(
                    id = "",
                    code = brokerBank.code,
                    redirectUrl = redirectUrl ?: "",
                    requestUuid = requestUuid ?: "",
                    state = if (state == "APPROVED") {
                        "REJECTED"
                    } else {
                        state
                    },
                    loanAmount = 0,
                    loanLength = 0,
                    monthlyPayment = 0,
                    productType = "",
                    productTypeTitle = ProductTypeEnum.INSTALLMENT,
                    bankCode = "",
                    contractNumber = "",
                    product = "",
                    description = null,
                    priority = priority ?: 0,
                    stateTitle = brokerBank.stateTitle,
                )
                result.add(model)
            }
        }

        return result
    }
}
