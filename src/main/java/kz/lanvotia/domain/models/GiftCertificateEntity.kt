/*
 * Holds a gift certificate's price and sku, either of which may be null.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCertificateEntity(
    val price: String?,
    val sku: String?
)
