/*
 * Holds JSON pieces for a Google Pay request: a shared base object with API version 2.0 and a card
 * payment method built from the allowed card networks and auth methods.
 */
package payment.googlepay

import org.json.JSONArray
import org.json.JSONObject

val BASE_REQUEST: JSONObject = JSONObject()
    .put("apiVersion", 2)
    .put("apiVersionMinor", 0)

val ALLOWED_CARD_NETWORKS: JSONArray = JSONArray(GooglePayCardNetworks.ALLOWED_NETWORKS)
val ALLOWED_AUTH_METHODS: JSONArray = JSONArray(GooglePayCardNetworks.ALLOWED_AUTH_METHODS)

object GooglePayConfig {

    fun cardPaymentMethod(): JSONObject {
        // Each call makes a new object, but the two arrays inside are the same shared instances
        // every time.
        return JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", ALLOWED_AUTH_METHODS)
                    .put("allowedCardNetworks", ALLOWED_CARD_NETWORKS)
                    .put("billingAddressRequired", false)
            )
    }
}
