/*
 * Supplies app fonts through a composition local, defaulting to a new AppTheme.
 */
package kz.syraren.apay_android.ui.resources

import androidx.compose.runtime.compositionLocalOf
import kz.syraren.apay_android.ui.resources.AppTheme

val LocalFonts = compositionLocalOf { AppTheme() }
