/*
 * Sends the ids of the checked broker agreements to onePageViewModel, but only when the checked
 * flags differ from the earlier snapshot.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlin.jvm.internal.Ref
import kz.lanvotia.mobile.broker.model.Agreement

internal class OnePageCheckoutFragmentShowAgreement2(
    private val backendAgreement: Ref.ObjectRef<Agreement>,
    private val previousAgreementState: List<Boolean>,
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        val currentState = backendAgreement.element.agreements.map { it.checked }
        // Lists are compared position by position: previous [true, false] and current [true, true]
        // differ, so the checked ids are signed, while identical lists skip the call.
        if (previousAgreementState != currentState) {
            val model = fragment.onePageViewModel
            val checkedIds = backendAgreement.element.agreements
                .filter { it.checked }
                .map { it.id }
                .toMutableList()
            model.signBrokerAgreement(checkedIds)
        }
    }
}
