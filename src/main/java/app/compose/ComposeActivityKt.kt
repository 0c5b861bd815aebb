/*
 * Sets an activity's Compose content, reusing an existing ComposeView when one is present. If the
 * first child of the content root is already a ComposeView, only its content is replaced.
 * Otherwise a new ComposeView is created, and the activity becomes the decor view's lifecycle,
 * ViewModel-store and saved-state owner wherever none is set yet. The view is then installed with
 * wrap-content params.
 */
package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shared layout params, wrap content in both width and height.
 */
val wrapParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) {
    // The !! throws if the content root can't be found.
    val root = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
    val existing = root.getChildAt(0)
    val composeView = existing as? ComposeView
    if (composeView != null) {
        // Clearing the parent context makes this view compose as its own root instead of under
        // another composition.
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
    } else {
        val view = ComposeView(this)
        view.setParentCompositionContext(null)
        view.setContent(content)

        val decorView = window.decorView
        // These owners must be on the view tree before the ComposeView attaches, because it looks
        // them up on attach and fails without a lifecycle owner.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }

        setContentView(view, wrapParams)
    }
}
