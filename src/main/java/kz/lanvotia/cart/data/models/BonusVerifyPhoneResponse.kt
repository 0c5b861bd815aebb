/*
 * Holds one required Long, penalty, for the generated adapter to fill.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusVerifyPhoneResponse(
        val penalty: Long
)
