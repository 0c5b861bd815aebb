/*
 * Re-exports the internal logout-label composable publicly as a JVM static field.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.compose.runtime.Composable

object ProfileBottomExitContentSingletons {
    @JvmField
    val exitContentLambda: @Composable () -> Unit = ProfileBottomExitContentLambda.instance
}
