package ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kz.lanvotia.domain.models.productdetails.Variants

/** The reviews screen's arguments: the product's sku and, if given, its variants (colours, attributes). */
data class FeedbacksFragmentArgs(val sku: String, val variants: Variants? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbacksFragmentArgs {
            bundle.classLoader = FeedbacksFragmentArgs::class.java.classLoader
            val sku = requireNotNull(bundle.getString("sku")) { "Required argument \"sku\" is missing" }
            @Suppress("DEPRECATION")
            return FeedbacksFragmentArgs(sku, bundle.getSerializable("variants") as Variants?)
        }
    }
}
