/*
 * Runs the fragment's auth-result handling whenever the event still holds a Boolean, whether true
 * or false.
 */
package kz.lanvotia.auth.ui.unauthorized

import events.Event2

internal class UnauthorizedFragmentObserveLoginFlow2(private val f: UnauthorizedFragment) : Function1<Event2<*>, Unit> {
    override fun invoke(event: Event2<*>) {
        val isSuccess = event.getContentIfNotHandled() as Boolean?
        if (isSuccess != null) {
            f.handleAuthResult()
        }
    }
}
