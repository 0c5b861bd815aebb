/*
 * Carries a single reference ID read from the JSON key referenceId.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.Json

data class BrokerOnlineOrderResponse(

    @Json(name = "referenceId")
    val referenceId: String

)
