/*
 * Opens the broker agreement screen when the event's flag is true and the view model holds an
 * agreement, and shows that agreement narrowed to the listed brokers. The selection callback gets
 * the same holder together with a list of flags, one per agreement.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import events.Event2
import kotlin.jvm.internal.Ref
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.screens.checkout.agree.CheckoutBrokerAgreementFragment

/**
 * Shows broker agreement selection screen.
 */
class BrokerAgreementObserver(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        ((value as Event2<*>).a() as Boolean?)?.let { isAvailable ->
            if (isAvailable) {
                val agreement = Ref.ObjectRef<Agreement>()
                var initialAgreement =
                    fragment.onePageViewModel.brokerAgreementState.value?.agreement

                if (initialAgreement != null) {
                    agreement.element = initialAgreement

                    // This builds one flag per bank agreement of the unfiltered list, in its
                    // order. A flag is true only when the agreement is active and its code is
                    // among the brokers' codes, and a null broker list gives false. For example,
                    // A(active, 1), B(inactive, 2), C(active, 3) with brokers 1 and 2 yields
                    // [true, false, false].
                    val initialAgreements = mutableListOf(*initialAgreement.agreements.map { bankAgreement ->
                        bankAgreement.active && fragment.onePageViewModel.brokerAgreementState
                            .value?.brokers?.map { it.code }?.contains(bankAgreement.code) ?: false
                    }.toTypedArray())

                    initialAgreement = agreement.element!!
                    // Keeps the bank agreements whose code is a broker code, active or not, so
                    // with the example above the screen shows A and B.
                    agreement.element = initialAgreement.withAgreements(
                        agreements = initialAgreement.agreements.filter { bankAgreement ->
                            fragment.onePageViewModel.brokerAgreementState
                                .value?.brokers?.map { it.code }?.contains(bankAgreement.code) ?: false
                        }
                    )

                    CheckoutBrokerAgreementFragment.Launcher.show(
                        checkoutFragment = fragment,
                        agreement = agreement.element!!,
                        onAgreementSelectionCallback = AgreementSelectionCallback(
                            agreement = agreement,
                            initialAgreements = initialAgreements,
                            fragment = fragment,
                        ),
                    )
                }
            }
        }
    }
}
