package kz.lanvotia.mobile.pixeldesignsystem.compose.animations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Shows the content while enabled: it unfolds downwards from its top edge and folds back up when
 * disabled.
 */
@Composable
fun expandFromTop(enable: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = enable,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        content()
    }
}

/**
 * The design system's show/hide: the content fades and expands in while visible, and out when not.
 */
@Composable
fun PdsAnimatedVisibility(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        content()
    }
}
