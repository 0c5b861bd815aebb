/*
 * Lists the two switcher sizes that PDSSwitcher maps to its dimensions.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.switcher

enum class Size(private val size: Int) {
    M(32), L(40)

}
