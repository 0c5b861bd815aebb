/*
 * Navigates to the full-description destination with a new Bundle carrying the sku and the service
 * flag.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

/**
 * Переход на полное описание товара.
 */
internal class ShortDescriptionsFullDescriptionAction(
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.fullDescriptionFragment,
            Bundle().apply {
                putString("sku", fragment.args.sku)
                // The flag is read at invoke time, so the current isService value is sent.
                putBoolean("isService", fragment.isService.value)
            },
        )
    }
}
