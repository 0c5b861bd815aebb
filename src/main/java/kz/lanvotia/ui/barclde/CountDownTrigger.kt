package kz.lanvotia.ui.barclde

/** How often a countdown updates its remaining time. */
enum class CountDownTrigger(val seconds: Int) {
    EVERY_1_SECOND(1),
}
