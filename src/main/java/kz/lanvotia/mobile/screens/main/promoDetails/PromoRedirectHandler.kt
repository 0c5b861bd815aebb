/*
 * Routes a promo link out of the current screen, returning true when it handled the link and false
 * for plain http or https links the caller must show itself. Checks run in order (filter links,
 * #onlyweb links, the messaging send scheme, other schemes, then web links ending in pdf) and the
 * first match wins. In each handled branch, popBack pops the current destination before anything
 * is launched.
 */
package kz.lanvotia.mobile.screens.main.promoDetails

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.BankIconResolver
import app.core.ErrorHandler
import timber.log.Timber

fun handleRedirect(fragment: Fragment, url: String, popBack: Boolean): Boolean {
    Timber.d("promo redirect url=%s", url)
    if (url.contains("filter=")) {
        if (popBack) fragment.findNavController().popBackStack()
        val deepLinkIntent = Intent(Intent.ACTION_VIEW)
        deepLinkIntent.data = Uri.parse(url)
        fragment.startActivity(deepLinkIntent)
        return true
    }
    if (url.contains("#onlyweb")) {
        if (popBack) fragment.findNavController().popBackStack()
        fragment.activity?.let { BankIconResolver.openInBrowser(it, url) }
        return true
    }
    // Pinned to one app package; a missing app is only logged, yet the link still counts as
    // handled.
    if (url.startsWith("whatsapp://send")) {
        if (popBack) fragment.findNavController().popBackStack()
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.whatsapp")
            intent.type = "text/plain"
            intent.data = Uri.parse(url)

            fragment.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e, "Can't find whatsapp: ")
        }

        return true
    }
    val isBrowserUrl = url.startsWith("https://") || url.startsWith("http://")
    // Any other scheme, such as tel:123, goes to the system view intent, and failures are logged.
    if (!isBrowserUrl) {
        Timber.d("Can't find isBrowserUrl")
        if (popBack) {
            Timber.d("Can't find popBack")
            fragment.findNavController().popBackStack()
        }
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Timber.e(e, "Can't find application: $url")
        }
        return true
    } else if (url.endsWith("pdf", ignoreCase = true)) {
        if (popBack) {
            fragment.findNavController().popBackStack()
        }
        try {
            // One manufacturer below API 30 uses the fallback PDF opener.
            if (Build.MANUFACTURER == "Xiaomi" && Build.VERSION.SDK_INT < 30) {
                ErrorHandler.openPdfFallback(
                    fragment,
                    url
                )
            } else {
                ErrorHandler.openPdf(fragment, url)
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e, "Can't open pdf: $url")
        }
        return true
    }
    return false
}
