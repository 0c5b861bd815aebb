/*
 * Describes one goods line in a SyraRen order and exposes its category list.
 */
package app.order.models

class SyraRenGoods(
    brand: String,
    val categories: List<String>,
    model: String,
    price: String,
) {

}
