/*
 * Disposes every registered action across a view and all its descendants. Each view keeps a
 * DisposableHolder in a view tag, and that holder is created on first access if missing.
 * disposeTree walks the views from allViews and calls dispose on each holder's actions.
 */
package app.view

import android.view.View
import androidx.core.view.allViews
import kotlin.collections.lastIndex

val poolingContainerTag: Int = ViewTagIds.pooling_container_listener_holder_tag
val isPoolingContainerTag: Int = ViewTagIds.is_pooling_container_tag

fun View.disposeTree() {
    // allViews yields this view and all its descendants, so the whole subtree is covered.
    allViews.forEach { view ->
        val actions = view.disposables.actions
        // Disposed in reverse order of registration
        for (i in actions.lastIndex downTo 0) {
            actions[i].dispose()
        }
    }
}

private val View.disposables: DisposableHolder
    get() {
        // Reads the holder stored under the tag; a view without one gets a new empty holder stored
        // on it, so the result is never null.
        val container = getTag(poolingContainerTag) as DisposableHolder?

        if (container != null) return container

        val actions = DisposableHolder()
        setTag(poolingContainerTag, actions)
        return actions
    }
