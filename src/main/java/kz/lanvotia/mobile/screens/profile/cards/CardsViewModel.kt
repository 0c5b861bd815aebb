package kz.lanvotia.mobile.screens.profile.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.CardUI
import app.cards.RedirectConfig
import app.payment.model.CheckoutRequest
import app.profile.holder.GetCardsUseCase
import events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import network.AppSettingsStore
import network.StringResources
import profile.ProfileRepository
import result.ApiResult
import result.Result2 as ResultState

/**
 * The saved cards screen (CardsFragment, CardsView): the user's cards with the expired ones, the
 * default one selected; another card made the default, a card deleted, a new card added on the
 * payment page, which comes back to the cards screen with its status.
 */
class CardsViewModel(
    private val getCardsUseCase: GetCardsUseCase,
    private val profileRepository: ProfileRepository,
    private val getProfileUseCase: GetProfileUseCase,
    private val appSettings: AppSettingsStore,
    private val languageResources: StringResources,
) : ViewModel() {

    private val _cards = MutableStateFlow<ResultState<List<CardUI>>>(ResultState.Idle())
    val cards: StateFlow<ResultState<List<CardUI>>> = _cards

    private val _addCardResultLiveData = MutableLiveData<Event<RedirectConfig>>()
    val addCardResultLiveData: LiveData<Event<RedirectConfig>> = _addCardResultLiveData

    private val _deleteCardResultLiveData = MutableLiveData<Unit>()
    val deleteCardResultLiveData: LiveData<Unit> = _deleteCardResultLiveData

    fun loadCards() {
        _cards.value = ResultState.Loading()
        viewModelScope.launch {
            _cards.value = when (val result = getCardsUseCase.getCards()) {
                is ApiResult.Success -> ResultState.Success(result.data.toCardItems(languageResources, true).cards)
                else -> ResultState.Error()
            }
        }
    }

    /** A card that is not the default yet becomes the default. */
    fun selectAnotherCard(id: String, isSelected: Boolean) {
        if (isSelected) return
        viewModelScope.launch {
            if (profileRepository.setDefaultCard(id) is ApiResult.Success) loadCards()
        }
    }

    fun deleteCard(cardId: String) {
        viewModelScope.launch {
            if (profileRepository.deleteCard(cardId) is ApiResult.Success) _deleteCardResultLiveData.value = Unit
        }
    }

    /** Asks for the payment page that binds a new card; it returns to the cards screen with the status. */
    fun addNewCard() {
        viewModelScope.launch {
            val user = (getProfileUseCase() as? ApiResult.Success)?.data ?: return@launch
            val request = CheckoutRequest(
                currentUser = user,
                returnUrl = "$CARDS_LINK?status=success",
                failUrl = "$CARDS_LINK?status=fail",
                language = appSettings.getLanguage().backendCode,
            )
            val result = profileRepository.addCard(request)
            if (result is ApiResult.Success) _addCardResultLiveData.value = Event(RedirectConfig(result.data.redirectUri))
        }
    }

    private companion object {
        const val CARDS_LINK = "lanvotia://cards"
    }
}
