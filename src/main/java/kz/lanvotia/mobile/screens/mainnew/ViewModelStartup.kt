/*
 * Runs startViewModelWork in a new coroutine and returns its Job.
 */
package kz.lanvotia.mobile.screens.mainnew

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewModelStartup(
    fragment: MainNewFragment
) = launch { fragment.startViewModelWork() }
