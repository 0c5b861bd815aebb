package sticker

/** A product card's sticker: its text, colours (hex), image, and what a tap on it does. */
data class Sticker(
    val title: String,
    val backgroundColor: String,
    val textColor: String,
    val imageUrl: String,
    val onClickAction: ((Sticker) -> Unit)? = null,
)
