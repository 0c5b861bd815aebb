/*
 * Invokes an optional click callback and does nothing when it is null.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

internal class NoRippleClickableAction(
    private val onClick: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        onClick?.invoke()
    }
}
