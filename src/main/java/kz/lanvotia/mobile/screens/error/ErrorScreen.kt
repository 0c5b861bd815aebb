/*
 * Wraps the design system's ErrorScreen in two ready-made error screens whose texts come from
 * string resources, and each passes the caller's reload callback as the button action.
 */
package kz.lanvotia.mobile.screens.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.ErrorScreen

@Composable
fun NoInternetScreen(onReloadClick: () -> Unit) {
    ErrorScreen(
        title = stringResource(id = R.string.oops_no_internet_header),
        buttonText = stringResource(id = R.string.reload),
        onClick = onReloadClick,
        subtitle = stringResource(id = R.string.oops_no_internet_header)
    )
}

@Composable
fun SomethingWrongScreen(
    title: String = stringResource(id = R.string.something_wrong_header),
    buttonText: String? = null,
    modifier: Modifier = Modifier,
    onReloadClick: () -> Unit
) {
    ErrorScreen(
        title = title,
        buttonText = buttonText ?: stringResource(id = R.string.reload),
        onClick = onReloadClick,
        subtitle = stringResource(id = R.string.something_wrong_message),
        modifier = modifier
    )
}
