/*
 * Composable that draws nothing, for slots that need no layout.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.runtime.Composable

internal val emptyLayoutContent: @Composable () -> Unit = {}
