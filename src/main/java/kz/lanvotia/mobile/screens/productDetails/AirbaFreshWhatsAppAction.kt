/*
 * Returns a handler that opens a WhatsApp chat for the given phone through an ACTION_VIEW intent.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.content.Intent
import android.net.Uri

fun ProductDetailsFragment.AirbaFreshWhatsAppAction(): (String) -> Unit {
    return { phone ->
        val context = this.requireContext()
        val toOpen = "https://api.whatsapp.com/send?phone=" + phone
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(toOpen)

        // If no app can handle the intent, the exception is only printed.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
