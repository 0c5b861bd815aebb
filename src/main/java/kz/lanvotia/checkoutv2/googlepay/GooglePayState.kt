/*
 * Models the Google Pay readiness check as still loading, usable, or not usable.
 */
package kz.lanvotia.checkoutv2.googlepay

internal sealed interface GooglePayState {
    object Available : GooglePayState
    class Unavailable : GooglePayState
    object Loading : GooglePayState
}
