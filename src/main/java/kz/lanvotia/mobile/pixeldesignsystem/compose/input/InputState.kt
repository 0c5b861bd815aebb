package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * input field states sealed class
 *
 * @see ENABLED
 * @see DISABLED
 * @see ERROR
 */
sealed class InputState : Parcelable {
    /**
     * ### Enabled state
     */
    @Parcelize
    data object ENABLED : InputState()

    /**
     * ### Disabled state
     */
    @Parcelize
    data object DISABLED : InputState()

    /**
     * ### Error state
     *
     * @property[error] ### error description
     */
    @Parcelize
    class ERROR(val error: String) : InputState()
}
