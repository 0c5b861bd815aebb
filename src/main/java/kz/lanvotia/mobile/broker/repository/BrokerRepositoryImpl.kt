/*
 * Serves the broker flow over two network APIs. Agreement lookup, verification and signing go
 * through agreeApi. Basket, partner and offer calls go through brokerApi, each with a fresh bearer
 * token from superAppManager for the LANVOTIA client. Partner and offer calls build full URLs from
 * the base URL of the stored environment. Only the retail basket is kept between calls, in one
 * in-memory field.
 */
package kz.lanvotia.mobile.broker.repository

import app.core.AppPreferences
import broker.service.BrokerRepository
import formatting.PhoneFormatter
import kz.lanvotia.mobile.broker.api.extractErrorMessage
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerBank
import kz.lanvotia.mobile.broker.model.RetailBasket
import kz.lanvotia.mobile.broker.model.SignRequest
import kz.lanvotia.mobile.broker.model.VerifyRequest
import kz.lanvotia.mobile.broker.model.VerifyResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import kz.lanvotia.superapp.domain.SuperAppClient
import network.AgreeApi
import network.OmsApi
import result.HostUtils
import superapp.SuperAppManager

class BrokerRepositoryImpl(
        private val brokerApi: OmsApi,
        private val sharedPrefManager: AppPreferences,
        private val agreeApi: AgreeApi,
        private val superAppManager: SuperAppManager
) : BrokerRepository {

    // Last loaded basket, reused unless a reload is forced
    private var basket: RetailBasket? = null

    /**
     * With Retrofit, body() is null for non-success statuses, so callers get null without the
     * reason.
     */
    override suspend fun getAgreement(agreementCode: String): Agreement? {
        val response = agreeApi.getAgreement(agreementCode)
        return response.body()
    }

    override suspend fun getRetailBasket(
            cid: String?,
            forceReload: Boolean
    ): RetailBasket? {
        // On a cache hit the stored basket is returned whatever cid is passed, so a different cid
        // needs forceReload to be fetched.
        if (!forceReload && basket != null) {
            return basket
        }
        // A leading 8 in the stored phone is replaced by the 7 country prefix
        val phone = sharedPrefManager.getUserPhone()?.let {
            // For example, a stored "80001112233" becomes "70001112233" before PhoneFormatter
            // runs.
            if (it.startsWith("8")) "7${it.substring(1)}" else it
        }?.let { PhoneFormatter.format(it) }
        val superAppClient = SuperAppClient.LANVOTIA
        val token = superAppManager.getAccessToken(superAppClient)
        // With no stored phone, an empty string is sent as the phone.
        val response = brokerApi.getRetailBasket("Bearer $token", phone.orEmpty(), cid).await()
        // The cache is overwritten even on an error status, where body() is null, so a failed
        // forced reload empties the cache.
        basket = response.body()
        // Error statuses are reported through an otherwise empty basket carrying the code
        return if (response.raw().code > 300) {
            RetailBasket(
                    address = null,
                    amount = null,
                    goods = null,
                    delivery = null,
                    prePayment = null,
                    loanAmount = null,
                    errorCode = response.raw().code
            )
        } else {
            response.body()
        }
    }

    override suspend fun getPartners(cid: String): List<BrokerBank> {
        val baseURL = HostUtils.getBaseUrl(sharedPrefManager.getEnvironment())
        // The path is appended straight after the base URL with no separator added.
        val url = "${baseURL}api/v1/broker-order-service/payment-order/get-payment-partners"
        val superAppClient = SuperAppClient.LANVOTIA
        val token = superAppManager.getAccessToken(superAppClient)
        val response = brokerApi.getPartners(
                url,
                "Bearer $token",
                cid
        ).await()

        // A failed call and a real empty partner list look the same to the caller.
        return response.body() ?: emptyList()
    }

    override suspend fun verifyAgreement(agreementCode: String?): Pair<VerifyResponse?, String?> {
        val response = agreeApi.verifyAgreement(request = VerifyRequest(agreementCode))
        // Both halves may be null, and callers have to inspect each one.
        return response.body() to response.extractErrorMessage()
    }

    override suspend fun signAgreement(
            cid: String,
            agreements: List<Agreement>
    ): Pair<SignAgreementResponse?, String?> {
        val response = agreeApi.signAgreement(
                SignRequest(
                        agreements = agreements.mapNotNull { it.code },
                        specificationCode = cid
                )
        )

        return response.body() to response.extractErrorMessage()
    }

    override suspend fun saveOnlineOffer(orderCode: String, offer: BrokerOffer): Boolean {
        val baseURL = HostUtils.getBaseUrl(sharedPrefManager.getEnvironment())
        val url = "${baseURL}api/v1/broker-order-service/payment-order/save-chosen-offer"
        val superAppClient = SuperAppClient.LANVOTIA
        val token = superAppManager.getAccessToken(superAppClient)
        val response = brokerApi.saveOnlineOffer(url, "Bearer $token", orderCode, offer).await()
        // Only the status is used: isSuccessful is true for codes from 200 to 299, and any
        // response body is ignored.
        return response.raw().isSuccessful
    }
}
