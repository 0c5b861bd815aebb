package c00

import network.StringResources
import resources.R

/**
 * The text shown for an HTTP error that came with only a numeric code in its body (the cart's
 * promo code): the app's own unknown-error text, as it holds no text per code.
 */
class HttpErrorHandle(
    private val languageResources: StringResources,
) {
    suspend fun getErrorMessage(code: Int): String? =
        languageResources.getString(R.string.error_unknown)
}
