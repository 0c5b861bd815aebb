/*
 * Holds a single redirect URI string in a plain class.
 */
package app.payment.model

class RedirectData(
    val redirectUri: String,
)
