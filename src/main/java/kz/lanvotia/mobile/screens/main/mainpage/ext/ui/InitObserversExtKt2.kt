/*
 * Wires the main page header: the QR, favorites, notification and address buttons navigate, and
 * the unread count feeds the badge. Outside production, a label shows the environment and the user
 * id.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.core.view.isVisible
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import result.HostUtils

fun MainFragment.initObservers() {
    binding.apply {
        qrButton.setOnClickListener {
            navToQR()
        }
        favoritesButton.setOnClickListener {
            navToMyFavorites()
        }
        notificationsButton.setOnClickListener {
            navToNotifications()
        }
        mainViewModel.unreadMessagesCount.observe(viewLifecycleOwner) { notificationBadgeListener(it) }
        addressLayout.addressButton.setOnClickListener { navToAddress() }

        // Non-production builds show the environment name and the user id
        if (!HostUtils.isProduction(sharedPrefManager.environment)) {
            // Any non-production environment other than DEVELOPMENT gets the stage string.
            val environmentRes =
                if (sharedPrefManager.environment == EnvironmentType.DEVELOPMENT) R.string.dev_environment else R.string.stage_environment
            environmentTextview.text = getString(R.string.concat_with_comma, getString(environmentRes), sessionManager.getUserId())
        }
        // Visibility is set apart from the text, so in production the label is hidden and its text
        // is never written.
        environmentTextview.isVisible = !HostUtils.isProduction(sharedPrefManager.environment)
    }
}
