/*
 * Turns a BrokerResponse into a Broker that holds no nulls. Missing lists become empty lists and
 * missing strings become "". Months and monthly amounts are parsed through AppUtils helpers.
 * Installments and loans go through the same mapping, and in each one, products with a null or
 * blank id are dropped before they are mapped.
 */
package app.broker2

import app.util.AppUtils
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.BrokerResponse

fun BrokerResponse.toBroker() = Broker(
    brokerParticipants = brokerParticipants?.map {
        Broker.BrokerParticipants(
            code = it.code ?: "",
            name = it.name ?: "",
            imageUrl = it.imageUrl ?: ""
        )
    } ?: emptyList(),
    installments = installments?.map { inst ->
        val months = AppUtils.toIntOrZero(inst.months)
        Broker.Installments(
            months = months,
            products = inst.products?.filter { !it.id.isNullOrBlank() }?.map { product ->
                val monthly = AppUtils.toDoubleOrZero(product.monthlyAmount).toInt()
                Broker.Product(
                    id = product.id ?: "",
                    code = product.code ?: "",
                    partnerCode = product.partnerCode ?: "",
                    name = product.name ?: "",
                    monthlyAmount = monthly
                )
            } ?: emptyList()
        )
    } ?: emptyList(),
    loans = loans?.map { loan ->
        val months = AppUtils.toIntOrZero(loan.months)
        Broker.Loans(
            months = months,
            products = loan.products?.filter { !it.id.isNullOrBlank() }?.map { product ->
                val monthly = AppUtils.toDoubleOrZero(product.monthlyAmount).toInt()
                Broker.Product(
                    id = product.id ?: "",
                    code = product.code ?: "",
                    partnerCode = product.partnerCode ?: "",
                    name = product.name ?: "",
                    monthlyAmount = monthly
                )
            } ?: emptyList()
        )
    } ?: emptyList()
)
