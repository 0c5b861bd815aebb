package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import common.openLink
import kz.lanvotia.mobile.R

/**
 * Opens [url]: in the shop's graph on its installments payment page (ElneDorPaymentWebViewFragment, whose
 * client reads the payment's result links), elsewhere (the credit flow's graphs) outside the app.
 */
fun Fragment.openUrl(url: String) = findNavController().run {
    if (graph.findNode(R.id.elneDorPaymentWebView) != null) navigate(R.id.elneDorPaymentWebView, bundleOf("url" to url))
    else openLink(this@openUrl, url)
}
