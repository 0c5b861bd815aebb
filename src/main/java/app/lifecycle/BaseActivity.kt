/*
 * Activity base that is listed in ApiLogObservers, held through a weak reference, only between
 * onResume and onPause.
 */
package app.lifecycle

import androidx.activity.ComponentActivity
import apilog.ApiLogObservers
import apilog.PageProvider
import java.lang.ref.WeakReference

/**
 * Регистрирует себя в ApiLogObservers, пока находится в состоянии resumed.
 **/
abstract class BaseActivity : ComponentActivity(), PageProvider {
    /**
     * Both callbacks are final, so subclasses cannot drop the registration.
     */
    final override fun onResume() {
        super.onResume()
        ApiLogObservers.unregister(this)
        ApiLogObservers.observers.add(WeakReference(this))
    }

    final override fun onPause() {
        super.onPause()
        ApiLogObservers.unregister(this)
    }
}
