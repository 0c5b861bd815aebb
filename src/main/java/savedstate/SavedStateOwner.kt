/*
 * Pairs a lifecycle owner with the SavedStateRegistry it exposes.
 */
package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner {

    val savedStateRegistry: SavedStateRegistry
}
