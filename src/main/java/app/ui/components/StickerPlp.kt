/*
 * Holds a product-list sticker's text and colours as strings; its click callback receives the
 * sticker itself, and empty is a fixed fallback instance.
 */
package app.ui.components

data class StickerPlp(
    val title: String,
    val backgroundColor: String,
    val textColor: String,
    val description: String = "",
    val onClick: ((datum: StickerPlp) -> Unit)? = null
) {
    companion object {
        val empty = StickerPlp(title = "StickerPLP", backgroundColor = "#FFA500", textColor = "#FFFFFF")
    }
}
