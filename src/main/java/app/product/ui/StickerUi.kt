package app.product.ui

/** A sticker on a product of the main page's feeds: its title, picture and colours. */
data class StickerUi(
    val id: String = "",
    val title: String,
    val image: String = "",
    val backgroundColor: String = "",
    val textColor: String = "",
)
