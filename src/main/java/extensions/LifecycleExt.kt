package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] with [action] while the fragment's view is started, from its view's creation. */
fun <T> Fragment.collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/** Observes the values while [owner] lives, as long as [onChanged] answers true (keep observing). */
fun <T> LiveData<T>.observeWhile(owner: LifecycleOwner, onChanged: (T) -> Boolean) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (!onChanged(value)) removeObserver(this)
        }
    })
}
