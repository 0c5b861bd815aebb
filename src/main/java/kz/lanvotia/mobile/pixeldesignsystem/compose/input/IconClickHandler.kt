/*
 * Runs the icon's onClick, so it is only valid for icons whose onClick is non-null.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import inputicon.InputIcon

internal class IconClickHandler(private val icon: InputIcon) : Function0<Unit> {
    override fun invoke() {
        icon.onClick!!.invoke()
    }
}
