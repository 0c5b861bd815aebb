/*
 * Sends every emission of the view model's logoutEvents flow to onLogout and discards the emitted
 * value. collectRootPageEvents suspends for as long as collection runs.
 */
package kz.lanvotia.superapp.profile

import kotlinx.coroutines.flow.FlowCollector

suspend fun collectRootPageEvents(viewModel: RootPageProfileViewModel, onLogout: () -> Unit) {
    viewModel.logoutEvents.collect(RootPageEventsLambda.Collector<Unit>(onLogout))
}

class RootPageEventsLambda {

    class Collector<T>(
        private val onSeen: () -> Unit,
    ) : FlowCollector<T> {

        /**
         * The value is ignored, so every emission triggers one call, including repeats.
         */
        override suspend fun emit(value: T) {
            onSeen()
        }
    }
}
