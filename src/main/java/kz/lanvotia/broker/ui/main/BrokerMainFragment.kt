/*
 * Sets up a credit-purchase flow for a broker. During attach it resolves the broker dependency
 * graph and takes the shared BrokerArgumentsRepository from it. During create it marks the current
 * cart's payment as credit and copies the launch arguments into that repository, so attach must
 * come first. Once the view exists, it listens for the "NAV_TO_PRE_PAYMENT" result on the
 * activity's fragment manager.
 */
package kz.lanvotia.broker.ui.main

import android.content.Context
import android.os.Bundle
import android.view.View
import app.di4.AppComponent
import app.di4.parts.BrokerGraph
import core.FragmentInjector
import diutils.AppComponentProviderUtil
import hy.NavToPrePaymentListener
import logging.DebugLogger
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import agreement.mapper.mapLanguages
import torlevan.BrokerArgumentsRepository
import tx.FragmentBrokerMainBinding
import belnodex.ExpandableSheet
import broker.di.BrokerComponent
import app.cache.CachedBankAgreement
import app.cache.CachedBrokerAgreement
import app.cache.CachedBrokerLogoWithAgreement

class BrokerMainFragment : FragmentInjector<FragmentBrokerMainBinding>(
    FragmentBrokerMainBinding::inflate
), ExpandableSheet {
    companion object {
        /**
         * Static, so every attach of any instance overwrites it, and other code can reach it
         * without a fragment reference.
         */
        lateinit var brokerComponent: BrokerComponent
    }

    lateinit var brokerArgumentsRepository: BrokerArgumentsRepository

    /**
     * Each flag is read once, on first access; missing arguments give false.
     */
    private val isRetail : Boolean by lazy { arguments?.getBoolean("IS_RETAIL") ?: false }
    private val isPreorder : Boolean by lazy { arguments?.getBoolean("IS_PREORDER") ?: false }
    /**
     * getInt gives 0 for a missing key when arguments exist, so null appears only when there are
     * no arguments at all.
     */
    private val sum : Int? by lazy { arguments?.getInt("SUM") }
    private val prePaymentPrice : Int? by lazy { arguments?.getInt("PREPAYMENT_PRICE") }
    /**
     * A missing key or missing arguments both become an empty string, so this nullable value never
     * actually holds null.
     */
    private val promoCode : String? by lazy { arguments?.getString("PROMO_CODE") ?: "" }
    /**
     * Absent key gives null; a value of another type throws ClassCastException here.
     */
    private val brokerAgreementWithLogo : BrokerAgreementWithLogo? by lazy { arguments?.get("BROKER_AGREEMENT_WITH_LOGO") as BrokerAgreementWithLogo? }
    private val uploadBankStatement : Boolean by lazy { arguments?.getBoolean("UPLOAD_BANK_STATEMENT") ?: false }

    override fun isExpanded(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = AppComponentProviderUtil.provideAppComponent(requireContext(), AppComponent::class.java)
        val component = BrokerGraph.component(appComponent)
        brokerComponent = component
        // The repository is assigned here, and onCreate writes to it, so onCreate would fail if
        // attach had not run.
        brokerArgumentsRepository = component.cache.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.register(this)

        // Nothing changes when there is no current cart.
        CartContentEntity.current?.setPayment(type = Payment.Type.CREDIT)

        brokerArgumentsRepository.isRetail = isRetail
        brokerArgumentsRepository.isPreorder = isPreorder
        brokerArgumentsRepository.sum = sum
        brokerArgumentsRepository.prePaymentPrice = prePaymentPrice
        brokerArgumentsRepository.promoCode = promoCode
        // Read directly rather than through a lazy property, with the same false default.
        brokerArgumentsRepository.navToOffers = arguments?.getBoolean("NAV_TO_OFFERS") ?: false

        // Turns the agreement into its cached form, mapping each nested agreement's active flag to
        // selected and converting languages only when present; no agreement leaves cachedBroker
        // null.
        brokerArgumentsRepository.cachedBroker = brokerAgreementWithLogo?.let { it ->
            CachedBrokerLogoWithAgreement(
                agreements = it.agreements,
                agreement = it.agreement.let { agreement ->
                    CachedBrokerAgreement(
                        agreements = agreement.agreements.map { cachedBrokerAgreement ->
                            CachedBankAgreement(
                                code = cachedBrokerAgreement.code,
                                languages = cachedBrokerAgreement.languages?.mapLanguages(),
                                selected = cachedBrokerAgreement.active
                            )
                        },
                        code = agreement.code,
                        duration = agreement.duration,
                        id = agreement.id,
                        languages = agreement.languages?.mapLanguages(),
                        mustVerification = agreement.mustVerification
                    )
                },
                signAgreementId = it.signAgreementId,
                broker = it.broker,
                brokerLogo = it.brokers
            )
        }

        brokerArgumentsRepository.needUploadStatement = uploadBankStatement
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No listener is registered when the activity is null; using viewLifecycleOwner removes it
        // when the view is destroyed.
        activity?.supportFragmentManager?.apply {
            setFragmentResultListener(
                "NAV_TO_PRE_PAYMENT",
                viewLifecycleOwner,
                NavToPrePaymentListener(this@BrokerMainFragment)
            )
        }
    }
}
