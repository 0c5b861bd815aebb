/*
 * Defers one call that hooks the given activity's back-invoker observer onto the given dispatcher,
 * run whenever posted.
 */
package app.tasks2

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

class BackInvokerRunnable(@JvmField val activity: ComponentActivity,
    @JvmField val dispatcher: OnBackPressedDispatcher
) : Runnable {
    override fun run() {
        ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
    }

}
