/*
 * Runnable that drops the property's cached binding, so the next read builds a new one.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

class ClearBindingRunnable<R : Any, T : ViewBinding>(val binding: ViewBindingProperty<R, T>) : Runnable {

    override fun run() {
        binding.cachedBinding = null
    }

}
