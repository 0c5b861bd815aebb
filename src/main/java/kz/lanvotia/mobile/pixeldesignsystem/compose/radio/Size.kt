/*
 * Three named sizes with integer values, from L at 24 to S at 16.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.radio

enum class Size(val value: Int) {
    L(24), M(20), S(16)
}
