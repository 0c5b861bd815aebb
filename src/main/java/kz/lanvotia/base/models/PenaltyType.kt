package kz.lanvotia.base.models

/**
 * Kind of SMS request a penalty (waiting time before the next code) applies to.
 */
enum class PenaltyType {
    VERIFY,
    RECOVERY
}
