/*
 * Holds two fixed icon dimensions as floats: small 56f, large 80f.
 */
package app.dimens

object IconSizes {
    val smallSize = 56f
    val largeSize = 80f
}
