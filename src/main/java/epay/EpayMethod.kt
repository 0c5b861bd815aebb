/*
 * Holds one payment method's display title, code and image name.
 */
package epay

data class EpayMethod(val title: String, val code: String, val image: String)
