package kz.lanvotia.broker.data.model

import json.Json

/**
 * Has no JsonClass annotation, so no generated adapter is tied to it here.
 */
data class BrokerOnlineOrderResponse(

    @Json(name = "referenceId")
    val referenceId: String

)
