/*
 * A tap handler that counts taps in the view model's timerSecondsLeft and raises loadingFlow on
 * the fourth. It also starts countdownTimer1 and marks it running once the remaining time is zero.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel

internal class ProfileToolbarTimerTick(
    private val viewModel: ProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.timerSecondsLeft++
        val loadingFlow = viewModel.loadingFlow
        // The fourth tap raises the flag and resets the count.
        if (viewModel.timerSecondsLeft == 4) {
            loadingFlow.value = true
            viewModel.timerSecondsLeft = 0
        }
        if (viewModel.timerRunning) {
            if (viewModel.timerMillisLeft == 0L) {
                viewModel.countdownTimer1.start()
            }
        } else {
            // When timerRunning is false, the count restarts at 1, so this tap counts as the
            // first.
            viewModel.timerSecondsLeft = 1
        }
        // For example, on a first tap with nothing running and zero time left, the count goes from
        // 0 to 1, the timer starts and timerRunning becomes true.
        if (!viewModel.timerRunning && viewModel.timerMillisLeft == 0L) {
            viewModel.countdownTimer1.start()
            viewModel.timerRunning = true
        }
    }
}
