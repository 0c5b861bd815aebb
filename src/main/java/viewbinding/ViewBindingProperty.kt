/*
 * Property delegate that creates a view binding on first read and caches it until the owner's
 * lifecycle is destroyed. Subclasses supply the lifecycle owner. getValue registers an observer
 * whose onDestroy posts a ClearBindingRunnable on the main looper, and that runnable nulls the
 * cache.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

abstract class ViewBindingProperty<R : Any,T: ViewBinding>(val viewBinder: (R) -> T) {

    private companion object {
        /**
         * One handler is shared by every instance, and posting clears the cache after the current
         * destroy callback finishes.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Public so that ClearBindingRunnable can reset it.
     */
    var cachedBinding: T? = null

    operator fun getValue(
        thisRef: R,
        property: KProperty<*>
    ): T {

        return cachedBinding ?: run {

            val lifecycleOwner = getLifecycleOwner(thisRef)
            val lifecycle = lifecycleOwner.lifecycle

            viewBinder(thisRef).also { binding ->

                if(lifecycle.currentState != Lifecycle.State.DESTROYED){
                    lifecycle.addObserver(ViewBindingLifecycleObserver())

                    cachedBinding = binding
                }

            }
        }

    }

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    inner class ViewBindingLifecycleObserver : DefaultLifecycleObserver{
        override fun onDestroy(owner: LifecycleOwner) {

            mainHandler.post(ClearBindingRunnable(this@ViewBindingProperty))

        }
    }

}
