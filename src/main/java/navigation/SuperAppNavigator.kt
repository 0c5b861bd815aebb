package navigation

import kz.lanvotia.superapp.bonus.SuperAppBonusFragment
import kz.lanvotia.superapp.domain.SuperAppClient

/**
 * The super app's screens open one another through this (made by SuperAppNavigatorImpl): only the
 * members whose screens are in the build are declared.
 */
interface SuperAppNavigator {
    fun openBonusConverter(fragment: SuperAppBonusFragment, selected: SuperAppClient?)
}
