/*
 * Routes deeplink streams into the fragment: screen events go through handleDeeplink once created,
 * and resource-id links navigate only while resumed.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.lifecycle.lifecycleScope
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

fun SuperAppLanvotiaFragment.initLifecycleEvents() {
    lifecycleScope.launchWhenCreated {
        deeplinkViewModel.screenFlow.collect {
            handleDeeplink(it)
        }
    }

    lifecycleScope.launchWhenResumed {
        deeplinkViewModel.linkFlow.collect {
            navigate(it.resId, it.args)
        }
    }
}
