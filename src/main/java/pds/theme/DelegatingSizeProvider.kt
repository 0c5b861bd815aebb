package pds.theme

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class DelegatingSizeProvider(
    val delegate: ViewConfiguration
) : ViewConfiguration {
    override val longPressTimeoutMillis: Long get() = delegate.longPressTimeoutMillis

    /**
     * Always reports a fixed 40 by 40 minimum touch target; other values come from the delegate.
     */
    override val minimumTouchTargetSize: DpSize
        get() = DpSize(40.dp, 40.dp)

    override val doubleTapMinTimeMillis: Long get() = delegate.doubleTapMinTimeMillis

    override val doubleTapTimeoutMillis: Long get() = delegate.doubleTapTimeoutMillis

    override val touchSlop: Float get() = delegate.touchSlop
}
