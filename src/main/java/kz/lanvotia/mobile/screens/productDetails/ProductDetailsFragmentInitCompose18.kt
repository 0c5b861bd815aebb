/*
 * Callback that opens the system share chooser with a plain-text message. The message holds the
 * product page address built from the fragment's productId.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.content.Intent

internal class ProductDetailsFragmentInitCompose18(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        val intentSender: Intent = Intent()
        intentSender.setAction("android.intent.action.SEND")
        intentSender.putExtra("android.intent.extra.TEXT", "https://www.shop.example/p/" + productDetailsFragment.productId)
        intentSender.setType("text/plain")
        // A null chooser title leaves the system's default heading in place.
        productDetailsFragment.startActivity(Intent.createChooser(intentSender, null as CharSequence?))
    }
}
