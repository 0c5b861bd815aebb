/*
 * Four label strings; as a plain class, it compares by reference.
 */
package ui.cart

class CartLabelsUI(
    val plusGift: String,
    val plusSet: String,
    val inShowCase: String,
    val loadOrCredit: String
)
