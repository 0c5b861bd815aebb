package kz.lanvotia.mobile.screens.profile

import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject

/** A user of the store-API stand-in: signed in by SMS code (the graph's session, if any, gets the token), ordering as the store's site would. */
class StandInUser(private val server: StubServer, private val graph: PartsGraph? = null) {
    private var token = ""

    /** The signed-in user's session token. */
    val accessToken: String get() = token

    private fun call(method: String, path: String, body: JSONObject?) = server.call(method, path, body, token)

    /** Uses the session of a user signed in elsewhere (the app's). */
    fun signedInWith(accessToken: String) = apply { token = accessToken }

    fun signIn(phone: String) {
        call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        token = JSONArray(call("POST", "auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        graph?.let { runBlocking { it.session.updateAccessToken(token) } }
    }

    /** Gives the user a first and last name, which makes the account a full one. */
    fun named(first: String, last: String) = call("PUT", "user-profile/api/v1/profile/me", JSONObject().put("firstname", first).put("lastname", last))

    /** Places an order of one [sku] in Almaty, paid by [payment] (cash by default), shipped as [shipping] if given, with the [service] (a warranty's sku) on its line if given; its number. */
    fun placeOrder(sku: String, payment: JSONObject = JSONObject().put("type", "cash"), shipping: JSONObject? = null, service: String? = null): String {
        val product = JSONObject().put("sku", sku).put("type", "product")
        val services = service?.let { JSONArray().put(JSONObject().put("sku", it)) }
        val cart = JSONObject(call("POST", "cart/api/v3/carts/products?city_id=5f5f1e3b4c8a49e692fe1a01",
            JSONObject().put("product", product).putOpt("related_products", services)))
        val check = JSONObject(call("POST", "checkout/api/v1/orders/checkout",
            JSONObject().put("cart_id", cart.getString("id")).put("payment", payment).putOpt("shipping", shipping)))
        return JSONObject(call("POST", "oms/api/v3/orders", JSONObject().put("checkout_id", check.getString("checkout_id")))).getString("order_id")
    }

    fun cancel(orderId: String) = call("POST", "oms/api/v3/orders/$orderId/cancel", null)

    /** The order [orderId] as the order service answers it. */
    fun order(orderId: String): JSONObject = JSONObject(call("GET", "oms/api/v3/orders/$orderId", null)).getJSONObject("order")
}
