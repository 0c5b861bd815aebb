package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes the values while [onChanged] answers true for them (as long as [owner] lives, or with no
 * owner for as long as the app runs), and stops at the first value it answers false for.
 */
fun <T> LiveData<T>.attach(owner: LifecycleOwner?, onChanged: (T) -> Boolean) {
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            if (!onChanged(value)) removeObserver(this)
        }
    }
    if (owner == null) observeForever(observer) else observe(owner, observer)
}
