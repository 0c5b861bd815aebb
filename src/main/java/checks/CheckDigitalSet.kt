package checks

/**
 * Whether a product of these categories is a digital set (one of its categories is "digital"),
 * when [isSet] asks for it; the services sheet's parameters check their category list with it.
 */
fun checkDigitalSet(categories: List<String>, isSet: Boolean): Boolean = isSet && categories.contains("digital")
