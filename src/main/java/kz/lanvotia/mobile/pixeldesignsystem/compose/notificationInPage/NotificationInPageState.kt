package kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage

/** The kinds of in-page notification; each has its own background, text and icon colours. */
enum class NotificationInPageState {
    SUCCESS,
    PLAIN,
    ATTENTION,
    ERROR,
}
