package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.core.view.isVisible
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

/** Shows or hides the whole bottom area: the tabs and the running banner above them. */
fun SuperAppLanvotiaFragment.updateVisibility(isVisible: Boolean) {
    binding.bottomNavView.isVisible = isVisible
    binding.bannerRunningLine.isVisible = isVisible
}
