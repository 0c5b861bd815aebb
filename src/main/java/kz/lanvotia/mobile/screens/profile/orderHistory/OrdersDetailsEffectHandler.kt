/*
 * Carries out one-off actions for the order details screen: shows message text, opens a redirect
 * URL with a generic VIEW intent, or starts the payment SDK from the host activity. Each branch
 * does nothing when its payload is null.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.Intent
import android.net.Uri
import kz.lanvotia.mobile.util.extensions.initSyraRenSDK
import extensions.showMessage
import app.order.models.SyraRenAction

internal class OrdersDetailsEffectHandler(
    private val fragment: OrdersDetailsFragment
) : (SyraRenAction) -> Unit {
    override fun invoke(action: SyraRenAction) {
        when (action) {
            is SyraRenAction.Message -> action.text?.let { fragment.showMessage(it) }
            is SyraRenAction.Redirect -> action.url?.let { url ->
                val context = fragment.requireContext()
                // Blank URLs are skipped so no intent with an empty target is fired.
                if (!url.isBlank()) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    // With no app able to handle the URL, startActivity throws; catching it keeps
                    // the screen alive and only prints the trace.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is SyraRenAction.PaymentRequest -> {
                val activity = fragment.requireActivity()
                action.request?.let { activity.initSyraRenSDK(it) }
            }
        }
    }
}
