/*
 * Copies a digital key to the clipboard through the fragment's copy use case, passing no message,
 * then shows its own short toast, where duration 0 is Toast.LENGTH_SHORT.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.ClipboardManager
import android.widget.Toast
import kz.lanvotia.mobile.R

internal class DigitalKeyCopyListener(
    private val fragment: OrdersDetailsFragment
) : (String) -> Unit {

    override fun invoke(digitalKey: String) {
        val copyTextUseCase = fragment.copyTextUseCase
        val systemService = fragment.requireContext().getSystemService("clipboard")
        copyTextUseCase.execute(digitalKey, systemService as ClipboardManager, null)
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.text_copied), 0).show()
    }
}
