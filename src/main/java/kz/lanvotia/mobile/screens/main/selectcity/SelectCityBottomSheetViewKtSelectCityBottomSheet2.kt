/*
 * Another singleton no-argument callback, and invoking it has no effect.
 */
package kz.lanvotia.mobile.screens.main.selectcity

internal object SelectCityBottomSheetViewKtSelectCityBottomSheet2 : Function0<Unit> {
    override fun invoke() {

    }
}
