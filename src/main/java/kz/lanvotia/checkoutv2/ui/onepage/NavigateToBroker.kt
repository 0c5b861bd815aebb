/*
 * Navigates from one-page checkout to the broker flow with a bundle built from the current cart,
 * the checkout view model and the caller's upload flag.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.core.os.bundleOf
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import extensions.orZero
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kotlin.text.toIntOrNull
import navigation.navigateSafely

internal suspend fun navigateToBroker(fragment: OnePageCheckoutFragment, uploadBankStatement: Boolean) {
    // Runs the block once, as soon as the fragment is RESUMED, then returns.
    fragment.withResumed {
        fragment.findNavController().navigateSafely(
            R.id.action_onePageCheckout_to_navigation_broker,
            bundleOf(
                "IS_RETAIL" to false,
                "SUM" to CartContentEntity.current?.totalSum(),
                "IS_PREORDER" to fragment.onePageViewModel.isPreorder(),
                "PREPAYMENT_PRICE" to fragment.onePageViewModel.prepaymentPrice().toIntOrNull().orZero(),
                "BROKER_AGREEMENT_WITH_LOGO" to fragment.onePageViewModel.brokerAgreementWithLogo.value,
                "UPLOAD_BANK_STATEMENT" to uploadBankStatement
            )
        )
    }
}
