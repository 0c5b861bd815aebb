/*
 * Declares a callback that receives an offset together with its maximum.
 */
package ui.compose

interface OffsetListener {
    fun onOffsetChanged(
        offset: Float,
        max: Float
    )
}
