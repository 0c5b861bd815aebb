package kz.lanvotia.auth.ui.passwordrecovery

/** The password recovery screen's steps: ask for the SMS code, set the new password, repeat it. */
enum class ScreenSteps {
    GET_SMS,
    CREATE_PASSWORD,
    REPEAT_PASSWORD,
}
