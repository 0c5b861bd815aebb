/*
 * Models web page loading as either finished or an integer percent.
 */
package kz.lanvotia.mobile.screens.checkout.profile.payment

sealed class LoadingState {
    object Finished : LoadingState()
    class Progress(val percent: Int) : LoadingState()
}
