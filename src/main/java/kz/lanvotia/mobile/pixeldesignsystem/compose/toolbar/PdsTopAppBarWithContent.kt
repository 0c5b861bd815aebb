package kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

/** The fragment's top bar holding [topAppBarContent], under the older main page's names. */
@Composable
fun PdsTopAppBarWithContent(fragment: Fragment, topAppBarContent: @Composable () -> Unit) =
    fragment.PdsTopAppBar(content = topAppBarContent)
