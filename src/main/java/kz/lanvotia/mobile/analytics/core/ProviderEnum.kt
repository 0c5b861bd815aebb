package kz.lanvotia.mobile.analytics.core

/**
 * The analytics destinations an event can be sent to.
 */
enum class ProviderEnum {
    LANVOTIA,
    FIREBASE,
    AMPLITUDE,
    APPMETRICA,
}
