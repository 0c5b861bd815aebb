/*
 * Recreates the hosting activity while a language-change event still holds its Unit content; null
 * content does nothing.
 */
package kz.lanvotia.auth.ui.unauthorized

import events.Event2

internal class UnauthorizedFragmentObserveLanguageChanges1(private val f: UnauthorizedFragment) : Function1<Event2<*>, Unit> {
    override fun invoke(event: Event2<*>) {
        if ((event.getContentIfNotHandled() as Unit?) != null) {
            f.requireActivity().recreate()
        }
    }
}
