/*
 * Handles the document-link event, where the pair's first value names the format and the second
 * carries the payload. PDF downloads the second value through downloadFile. HTML navigates to the
 * document web view and passes the markup under the "html" key. Errors show the resource message,
 * and the progress bar tracks the loading state.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import downloads.downloadFile
import app.core.ErrorHandler
import event.Event
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource

internal class ObserveDocumentLinkLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Event<Resource<Pair<String, String>?>>) -> Unit {
    override fun invoke(p1: Event<Resource<Pair<String, String>?>>) {
        val resource = p1.content
        // A null content skips everything, leaving the progress bar as it was.
        resource?.let {
            fragment.binding.progressBar.isVisible =
                it.status == Status.LOADING
            when (it.status) {
                Status.SUCCESS -> {
                    val pair = it.data
                    // On success, null data or any other format tag does nothing. The equality
                    // check also makes pair non-null inside each branch.
                    if (pair?.first == "PDF") {
                        fragment.downloadFile(pair.second)
                    } else if (pair?.first == "HTML") {
                        val html = pair.second

                        fragment.findNavController().navigate(
                            R.id.action_signContractFragment_to_documentWebView,
                            bundleOf(
                                "html" to html
                            )
                        )
                    }
                }

                Status.ERROR -> ErrorHandler.showError(fragment, it.message)
                else -> {}
            }
        }
    }
}
