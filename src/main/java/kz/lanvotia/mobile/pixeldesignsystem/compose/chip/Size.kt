/*
 * Chip size steps, whose value grows by 8 from 32 at M to 56 at XXL.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.chip

enum class Size(val value: Int) {
    M(32),
    L(40),
    XL(48),
    XXL(56)
}
