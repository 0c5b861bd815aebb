/*
 * Marks the view model result as a success whenever an event carrying non-null content arrives.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.lifecycleScope
import event.Event2
import kotlinx.coroutines.launch
import result.Result2

internal class SetupObserversCallback(
    private val fragment: OnePageCheckoutFragment
) : Function1<Event2<String?>, Unit> {
    override fun invoke(args: Event2<String?>) {
        // Null content is ignored; the write is posted to the fragment's lifecycle scope.
        if (args.content != null) {
            fragment.lifecycleScope.launch {
                fragment.onePageViewModel.result.value = Result2.Success(Unit)
            }
        }
    }
}
