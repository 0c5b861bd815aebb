package kz.lanvotia.mobile.pixeldesignsystem.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A remembered Boolean state, first set by [init]. */
@Composable
fun rememberBoolean(init: () -> Boolean) = remember { mutableStateOf(init()) }

/** A remembered Int state, set again by [init] when [key] changes. */
@Composable
fun rememberInt(key: Any?, init: () -> Int) = remember(key) { mutableIntStateOf(init()) }

/** A remembered Int state, first set by [init]. */
@Composable
fun rememberMutableInt(init: () -> Int) = remember { mutableIntStateOf(init()) }
