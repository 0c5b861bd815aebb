/*
 * Request body made of four required strings, none of which may be null.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayElneDorRequest(

    val failureUrl: String,
    val paymentKey: String,
    val successUrl: String,
    val uuid: String

)
