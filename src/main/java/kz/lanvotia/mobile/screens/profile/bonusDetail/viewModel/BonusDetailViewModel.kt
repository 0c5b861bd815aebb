package kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import state.BonusDetailUiState

/** The bonus detail's model: its state, set from the store's bonus answer (profile.bonusdetail.mapping). */
class BonusDetailViewModel : ViewModel() {
    val uiState = MutableStateFlow<BonusDetailUiState>(BonusDetailUiState.Empty)
}
