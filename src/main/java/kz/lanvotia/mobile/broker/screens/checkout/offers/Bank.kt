package kz.lanvotia.mobile.broker.screens.checkout.offers

/** A partner bank in the credit offers: its answer on the application, by the state the order service sends. */
class Bank {
    enum class State(val code: String) {
        NONE(""),
        APPROVED("APPROVED"),
        REJECTED("REJECTED");

        companion object {
            /** The state for [code]; a missing or unknown code is NONE (no answer yet). */
            fun fromCode(code: String?): State = entries.firstOrNull { it != NONE && it.code == code } ?: NONE

            fun fromValue(value: String?): State = fromCode(value)
        }
    }
}
