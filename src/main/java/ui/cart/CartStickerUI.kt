/*
 * Sticker title with background and text colors as hex strings; STICKERS lists one instance twice.
 */
package ui.cart

data class CartStickerUI(
    val title: String,
    val backgroundColor: String,
    val textColor: String
) {
    companion object {
        val STICKERS = CartStickerUI("First sticker", "#F7F7F7", "#2196F3")
            .let { listOf(it, it) }
    }
}
