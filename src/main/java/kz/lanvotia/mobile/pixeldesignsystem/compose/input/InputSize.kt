package kz.lanvotia.mobile.pixeldesignsystem.compose.input

/**
 * input field size enum class
 *
 * @param[value] numeric size value
 */
enum class InputSize(
    val value: Int
) {
    /**
     * The numeric size is 48 for XL and 56 for XXL.
     */
    XL(48),
    XXL(56)
}
