package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands every value to [onChanged], as long as [owner] lives (with no owner, for as long as the app runs). */
fun <T> LiveData<T>.setRepeatingObserver(owner: LifecycleOwner?, onChanged: (T) -> Unit) {
    if (owner == null) observeForever(onChanged) else observe(owner, onChanged)
}
