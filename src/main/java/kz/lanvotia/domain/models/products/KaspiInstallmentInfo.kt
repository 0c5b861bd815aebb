/*
 * Holds the required installment months, price and link, keyed in JSON by those same names;
 * instance is one shared preset value with zero months and price.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KaspiInstallmentInfo(
    val months: Int,
    val price: Int,
    val link: String) : Serializable {
    companion object {
        val instance = KaspiInstallmentInfo(0, 0, "")
    }
}
