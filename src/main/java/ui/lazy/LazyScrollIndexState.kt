/*
 * Holds a lazy list's scroll index and offset as snapshot int states, with a ScrollAnimatable kept
 * in step with the index.
 */
package ui.lazy

import lazylayout.ScrollAnimatable
import snapshot.SnapshotStates

internal class LazyScrollIndexState(
    index: Int,
    offset: Int
) {
    val indexState = SnapshotStates.mutableIntStateOf(index)
    val offsetState = SnapshotStates.mutableIntStateOf(offset)
    var lastKey: Any? = null
    val scrollAnimatable = ScrollAnimatable(index, 90, 200)
    var pending = false

    fun update(index: Int, offset: Int) {
        // A negative index throws IllegalArgumentException before any state changes.
        require(index >= 0.0f) { "Index should be non-negative ($index)" }
        indexState.intValue = index
        scrollAnimatable.update(index)
        offsetState.intValue = offset
    }
}
