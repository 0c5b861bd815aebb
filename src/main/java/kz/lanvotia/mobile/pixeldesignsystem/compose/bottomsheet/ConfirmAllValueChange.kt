package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

// Default value-change check that accepts every target value.
internal object ConfirmAllValueChange : (PdsModalBottomSheetValue) -> Boolean {
    /**
     * Returns true for any value, so no transition to a new sheet value is ever vetoed.
     */
    override fun invoke(state: PdsModalBottomSheetValue) = true
}
