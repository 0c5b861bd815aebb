/*
 * Shows the broker agreement dialog on click. Only the agreements whose codes match the view
 * model's brokers are shown. A flag is built for each agreement, true when it is active and
 * matches. The shown copy, the flags and the fragment go to the dismiss callback.
 */
package kz.lanvotia.broker.ui.sms

import android.view.View
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.screens.checkout.agree.CheckoutBrokerAgreementFragment
import kotlin.jvm.internal.Ref
import logging.CrashLogger

class ShowAgreementClickListener(private val fragment: BrokerSmsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            CrashLogger.getInstance().log("BrokerSmsFragment agree description Textview click")
            CrashLogger.getInstance().log("BrokerSmsFragment showAgreement called")
            // Without agreement data, the click only logs.
            val agreement = viewModel.agreement?.agreement ?: return
            val brokerCodes = viewModel.agreement?.brokers?.map { it.code }
            // Flags index the full list, not the filtered copy: three agreements with one matching
            // give three flags. Null broker codes make every flag false.
            val flags = agreement.agreements.map { it.active && brokerCodes?.contains(it.code) == true }
            val shownAgreement = agreement.copy(
                agreements = agreement.agreements.filter { brokerCodes?.contains(it.code) == true },
            )
            CheckoutBrokerAgreementFragment.show(
                fragment = this,
                agreement = shownAgreement,
                onDismissCallback = BrokerSmsFragment.ShowAgreementAction(Ref.ObjectRef<Agreement>().apply { element = shownAgreement }, flags, this),
            )
        }
    }
}
