package state

import model.BonusDetailInfo

/** The bonus detail's state: its info loaded, or nothing to show. */
sealed class BonusDetailUiState {
    class Loaded(val info: BonusDetailInfo) : BonusDetailUiState()
    object Empty : BonusDetailUiState()
}
