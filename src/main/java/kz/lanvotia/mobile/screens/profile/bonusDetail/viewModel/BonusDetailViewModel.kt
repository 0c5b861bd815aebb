package kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.CalculatorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import profile.bonusdetail.mapping.mapBonusResponse
import state.BonusDetailUiState

/** The bonus detail's model: its state, set from the store's bonus answer (profile.bonusdetail.mapping). */
class BonusDetailViewModel(private val repository: CalculatorRepository) : ViewModel() {
    val uiState = MutableStateFlow<BonusDetailUiState>(BonusDetailUiState.Empty)

    /** The user's bonuses from the bonus service (the user's token and phone). */
    fun getBonuses(token: String, phone: String) {
        viewModelScope.launch { mapBonusResponse(repository.getBonuses(token, phone)) }
    }
}
