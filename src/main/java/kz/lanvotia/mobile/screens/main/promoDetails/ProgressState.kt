/*
 * Models page loading as a percentage in progress, or as finished.
 */
package kz.lanvotia.mobile.screens.main.promoDetails

sealed class ProgressState {
    class InProgress(val percent: Int) : ProgressState()
    object Done : ProgressState()
}
