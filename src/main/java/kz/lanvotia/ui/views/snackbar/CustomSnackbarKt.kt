/*
 * Shows a Material Snackbar whose visible body is a Compose view, rendered inside the design
 * system theme and placed at the top or bottom. The extension builds the snackbar from the
 * receiver view, clears its background and sets its gravity through its layout params. It then
 * prepends the composable and shows the snackbar; the composable gets a callback that dismisses
 * it.
 */
package kz.lanvotia.ui.views.snackbar

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@SuppressLint("RestrictedApi")
fun View.showCustomSnackBar(
    gravity: CustomSnackBarGravity,
    content: @Composable (onClose: () -> Unit) -> Unit
) {
    // Empty text and a fixed 3000 ms duration; the visible content comes only from the composable
    // added below.
    val snackbar = Snackbar.make(this, "", 3000)
    val layout = snackbar.view
    layout.setBackgroundColor(0)
    val snackbarLayout = layout as Snackbar.SnackbarLayout
    // Set gravity in FrameLayout.LayoutParams
    val params = layout.layoutParams as? FrameLayout.LayoutParams
    params?.let {
        it.gravity = gravity.value
        layout.layoutParams = it
    } ?: return
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE // Force fade animation in content view

    val context = this.context
    val customView = ComposeView(context).apply {
        setContent {
            PDSTheme {
                // Closes the snackbar
                content { snackbar.dismiss() }
            }
        }
    }
    // Index 0 puts the composable ahead of the snackbar's own content children.
    snackbarLayout.addView(customView, 0)
    snackbar.show()

}
