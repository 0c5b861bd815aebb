package kz.lanvotia.auth.ui.passwordrecovery

/** The password recovery screen's steps: ask for the SMS code, then set the new password. */
enum class ScreenSteps {
    GET_SMS,
    CREATE_PASSWORD,
}
