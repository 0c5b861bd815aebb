package kz.lanvotia.broker.domain.creditcontroller

/**
 * The active-orders bubble: shown with its orders (ACTIVE), asked to show (SHOW), hidden (HIDE),
 * or dismissed by the user (DISMISSED, which only a forced show lifts).
 */
enum class BubbleState {
    ACTIVE,
    SHOW,
    HIDE,
    DISMISSED,
}
