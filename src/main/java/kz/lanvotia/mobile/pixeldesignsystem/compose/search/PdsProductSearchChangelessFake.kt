package kz.lanvotia.mobile.pixeldesignsystem.compose.search

import androidx.compose.runtime.Composable

/** The search field that only opens the search screen, under the older main page's names. */
@Composable
fun PdsProductSearchChangelessFake(hint: String, onClick: () -> Unit) =
    PDSProductSearchChangeless(placeholder = hint, navigate = onClick)
