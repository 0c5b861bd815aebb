package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/**
 * Runs the dismiss callback and then returns true to mark the accessibility action as handled.
 */
internal class ScrimDismissModifier211(
    private val onDismiss: () -> Unit,
) {
    operator fun invoke(): Boolean {
        onDismiss()
        return true
    }
}
