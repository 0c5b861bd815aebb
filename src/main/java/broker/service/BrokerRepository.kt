package broker.service

import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerBank
import kz.lanvotia.mobile.broker.model.RetailBasket
import kz.lanvotia.mobile.broker.model.VerifyResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer

/** The broker's (credit offers') repository: the retail basket, the partner banks and the agreements. */
interface BrokerRepository {
    suspend fun getAgreement(agreementCode: String): Agreement?
    suspend fun getRetailBasket(cid: String?, forceReload: Boolean): RetailBasket?
    suspend fun getPartners(cid: String): List<BrokerBank>
    /** The partner banks' offers for the broker application [cid]. */
    suspend fun getBanks(cid: String) = getPartners(cid)
    suspend fun verifyAgreement(agreementCode: String?): Pair<VerifyResponse?, String?>
    suspend fun signAgreement(cid: String, agreements: List<Agreement>): Pair<SignAgreementResponse?, String?>
    suspend fun saveOnlineOffer(orderCode: String, offer: BrokerOffer): Boolean
}
