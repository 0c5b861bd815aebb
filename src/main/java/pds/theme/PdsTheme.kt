package pds.theme

import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import app.dispatch2.d_2

import app.theme.typography.TypographySet

import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

import colors.PDSColors

@Composable
fun getColors(): PDSColors =
    getLocalColors().current

@Composable
fun getTypography(): TypographySet =
    LocalTypography.current

@Composable
fun getActivity(): d_2 {
    // Walks down the wrapper chain until a d_2 context is found.
    var context = LocalContext.current
    while (context is ContextWrapper) {
        if (context is d_2) {
            return context
        }
        context = context.baseContext
    }
    // Reaching a non-wrapper context without finding a d_2 ends the search with an exception.
    throw IllegalStateException("no activity")
}
