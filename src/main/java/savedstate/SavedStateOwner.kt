package savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner : LifecycleOwner {

    /**
     * Registry tied to this owner's lifecycle events.
     */
    val savedStateRegistry: SavedStateRegistry
}
