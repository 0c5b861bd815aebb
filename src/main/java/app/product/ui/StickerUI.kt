/*
 * Holds a sticker's title plus background and text colours as strings.
 */
package app.product.ui

data class StickerUI(
    val title: String,
    val backgroundColor: String,
    val textColor: String
)
