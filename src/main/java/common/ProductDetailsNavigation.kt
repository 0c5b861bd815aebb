package common

import android.os.Bundle
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams

/** Opens a product's page (productDetailsFragment) with its arguments, from any screen of the shop. */
data class ProductDetailsNavigation(
    val referrer: AppScreen,
    val sku: String,
    val title: String,
    val image: String,
    val reesBlockId: String,
    val scroll: Int,
    val categoryType: String?,
    val attributionId: String?,
    val params: ProductDetailsParams?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.productDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("referrer", referrer)
            putString("sku", sku)
            putString("title", title)
            putString("image", image)
            putString("reesBlockId", reesBlockId)
            putInt("scroll", scroll)
            putString("categoryType", categoryType)
            putString("attributionId", attributionId)
            putParcelable("params", params)
        }
}
