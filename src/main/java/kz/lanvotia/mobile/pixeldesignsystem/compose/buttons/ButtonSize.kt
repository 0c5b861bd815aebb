/*
 * Defines the button size steps, each paired with a fixed integer value ordered from smallest to
 * largest.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

@Suppress("ConstructorParameterNaming")
enum class ButtonSize(val value: Int) {
    XS(16),
    M(32),
    L(40),
    XL(48),
    XXL(56),
}
