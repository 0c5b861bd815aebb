package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

/** Whether a button takes taps: only an enabled one does; a loading one shows progress instead. */
enum class ButtonState {
    Enabled,
    Disabled,
    Loading,
}
