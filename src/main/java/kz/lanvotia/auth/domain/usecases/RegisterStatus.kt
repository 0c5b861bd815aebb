package kz.lanvotia.auth.domain.usecases

/**
 * What the store knows of a phone at sign-in: a full profile, a fast (phone-only) one, or none yet.
 */
enum class RegisterStatus {
    REGISTERED_FULL,
    REGISTERED_FAST,
    NOT_REGISTERED,
}
