package inputicon

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Internal constructor restricts creation to this module; a null colour or click handler means
 * none applied.
 */
data class InputIcon internal constructor(
    @DrawableRes val iconId: Int,
    val iconColor: Color? = null,
    val onClick: (() -> Unit)? = null,
) {
    companion object {
        /** An icon drawn from an Android drawable resource, untinted and not clickable. */
        fun Android(@DrawableRes iconId: Int): InputIcon = InputIcon(iconId)
    }
}
