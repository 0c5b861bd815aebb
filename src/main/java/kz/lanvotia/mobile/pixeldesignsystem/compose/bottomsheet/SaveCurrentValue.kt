package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.saveable.SaverScope

// Saver's save step: only the current value is stored.
internal object SaveCurrentValue : (SaverScope, PdsModalBottomSheetState) -> PdsModalBottomSheetValue? {
    /**
     * Settings such as offset and skip flags are not saved here; the matching restore step must
     * supply them itself.
     */
    override fun invoke(s: SaverScope, state: PdsModalBottomSheetState) = state.currentValue
}
