/*
 * Handles a fragment result by calling notificationHalf on the root fragment, ignoring the key and
 * bundle.
 */
package kz.lanvotia.mobile.root.root

import android.os.Bundle

class WelcomeResultListener(private val rootFragment: RootFragment) : Function2<String, Bundle, Unit> {

	override fun invoke(key: String, bundle: Bundle) {
		rootFragment.notificationHalf()
	}
}
