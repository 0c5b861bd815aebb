/*
 * Groups one bank's product details under its logo, name and a count.
 */
package app.broker.model

class BankOfferGroup (
    val logo: String,
    val count: Int,
    val offers: List<ProductDetails2>,
    val bank: String,
)
