package app.color

/** A colour's title as a review shows it after "Colour:": its first letter capital ("чёрный" -> "Чёрный"). */
fun String.formatColorName(): String = replaceFirstChar { it.uppercaseChar() }
