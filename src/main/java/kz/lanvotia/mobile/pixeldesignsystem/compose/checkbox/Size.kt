/*
 * Checkbox size steps, whose value shrinks from 24 at L to 16 at S.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

enum class Size(val value: Int) {
    L(24),
    M(20),
    S(16),
}
