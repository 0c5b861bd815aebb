/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package kz.lanvotia.mobile.screens.main.selectcity

internal object SelectCityBottomSheetViewKtSelectCityBottomSheet1 : Function0<Unit> {
    override fun invoke() {

    }
}
