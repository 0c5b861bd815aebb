package kz.lanvotia.mobile.model.checkout.elneDor

/**
 * State of an installment application: SCORING and CONFIRMED are still in progress, APPROVED,
 * REJECTED and CANCELED are final.
 */
enum class ApplicationStatus {
    SCORING,
    CONFIRMED,
    APPROVED,
    REJECTED,
    CANCELED,
}
