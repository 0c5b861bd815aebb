package catalog

/** A product's category names as one string, separated by commas and spaces when withSpaces, by commas alone otherwise. */
fun List<String>.joinCategories(withSpaces: Boolean): String = joinToString(if (withSpaces) ", " else ",")
