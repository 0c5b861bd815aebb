/*
 * Shows the fetched documents, or an error, and then requests the sale-contract agreement.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import app.core.ErrorHandler
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource

internal class ObserveDocumentsLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Resource<List<ElneDorDocumentResponse>?>?) -> Unit {
    override fun invoke(p1: Resource<List<ElneDorDocumentResponse>?>?) {
        when (p1?.status) {
            Status.SUCCESS -> {
                val documents = p1?.data
                // The list is hidden when the data is null or empty, and the adapter still
                // receives that list.
                fragment.binding.rvDocuments.isVisible =
                    documents?.isNotEmpty() == true
                fragment.documentsAdapter.differ.submitList(documents, null)
            }

            Status.ERROR -> ErrorHandler.showError(fragment, p1?.message)
            else -> {}
        }

        // This runs for every status, including loading and error, so getAgreement is called each
        // time the observer fires. The mfo_airba partner or an enabled toggle picks the airba
        // contract; otherwise td_sale_contract is used.
        val agreement = if (fragment.partnerCode == "mfo_airba" || fragment.featureToggles.enabled) {
            "airba_sale_contract"
        } else "td_sale_contract"

        fragment.viewModel.getAgreement(agreement)
    }
}
