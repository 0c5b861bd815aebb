package app.saveable

import androidx.compose.runtime.Composable

/**
 * Each key owns a separate saved state. Removing a key discards that state.
 */
interface SaveableStateHolder {
    /**
     * Use to wrap the content you want to support saveable states.
     * The state of provided content will be saved together with the given [key].
     */
    @Composable
    fun composeSaveable(key: Any, content: @Composable () -> Unit)

    /**
     * Removes the state associated with the given [key].
     */
    fun removeKey(key: Any)
}
